package com.bridavo.doctor.ui.emr.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.databinding.PopupViewBottomRecyclerWithCancelBinding
import com.blankj.utilcode.util.ScreenUtils

/**
 * @Description: 费用类型选择
 */
class FeeTypeChangePopup(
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
        PopupViewBottomRecyclerWithCancelBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_bottom_recycler_with_cancel
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 60% of ScreenUtils.getAppScreenHeight(), truncated. For example, 1500 gives 900.
        return (ScreenUtils.getAppScreenHeight() * 0.6f).toInt()
    }

    private val feeTypeItemAdapter by lazy {
        FeeTypeItemAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.apply {
            tvCancel.setOnClickListener {
                // Cancel calls dismiss() without invoking onClick, so no fee type is passed on.
                dismiss()
            }

            rvContent.adapter = feeTypeItemAdapter
            feeTypeItemAdapter.setOnItemClickListener { _, _, position ->
                feeTypeItemAdapter.getItem(position)?.apply {
                    onClick?.invoke(this)
                    dismiss()
                }
            }
            // Data is set after the listener, so every row is clickable from the start.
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
