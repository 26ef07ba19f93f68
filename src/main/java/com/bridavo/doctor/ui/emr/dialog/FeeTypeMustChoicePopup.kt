package com.bridavo.doctor.ui.emr.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.databinding.PopupViewFeeTypeMustChoiceBinding
import com.blankj.utilcode.util.ScreenUtils

/**
 * @Description: 费用类型必选弹窗
 */
class FeeTypeMustChoicePopup(
    context: Context,
    // 数据
    private val feeTypes: List<FeeTypeBean>,
    // 选中监听事件
    val onClick: ((FeeTypeBean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * 界面对象，用来获取控件
     */
    private val viewBinding by lazy {
        // Lazy, so the binding is made on first use inside onCreate() and not at construction.
        PopupViewFeeTypeMustChoiceBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_fee_type_must_choice
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 60% of ScreenUtils.getAppScreenHeight(), truncated. For example, 2000 gives 1200.
        return (ScreenUtils.getAppScreenHeight() * 0.6f).toInt()
    }

    private val feeTypeItemAdapter by lazy {
        FeeTypeItemAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.apply {
            // No close or cancel control is wired here, so in this class dismiss() is reached only by
            // picking an item.
            rvContent.adapter = feeTypeItemAdapter
            feeTypeItemAdapter.setOnItemClickListener { _, _, position ->
                feeTypeItemAdapter.getItem(position)?.apply {
                    // The choice is passed on before dismiss() is called. A null item skips both.
                    onClick?.invoke(this)
                    dismiss()
                }
            }
            feeTypeItemAdapter.setNewData(feeTypes)
        }
    }

    inner class FeeTypeItemAdapter :
        BaseQuickAdapter<FeeTypeBean, BaseViewHolder>(R.layout.popup_view_bottom_recycler_center_item) {
        override fun convert(helper: BaseViewHolder, item: FeeTypeBean) {
            helper.setText(R.id.tv_item, item.fullName)
        }
    }
}
