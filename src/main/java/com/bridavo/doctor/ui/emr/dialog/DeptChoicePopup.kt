package com.bridavo.doctor.ui.emr.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import com.bridavo.doctor.databinding.PopupViewBottomDeptChoiceBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * @Description: 科室选择弹窗
 */
class DeptChoicePopup(
    context: Context,
    // 数据
    private val beans: List<DeptByMedicareBean>,
    // 选中监听事件
    val onClick: ((DeptByMedicareBean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * 界面对象，用来获取控件
     */
    private val viewBinding by lazy {
        // Lazy, so the binding is made on first use inside onCreate() and not at construction.
        PopupViewBottomDeptChoiceBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_bottom_dept_choice
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 60% of ScreenUtils.getAppScreenHeight(), truncated. For example, 2000 gives 1200.
        return (ScreenUtils.getAppScreenHeight() * 0.6f).toInt()
    }

    private val deptChoiceItemAdapter by lazy {
        DeptChoiceItemAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            rvContent.adapter = deptChoiceItemAdapter
            // With no departments the list keeps the minimum height from SizeUtils.dp2px(250.0f), so the
            // empty popup does not shrink to nothing.
            if (beans.isEmpty()) {
                rvContent.minimumHeight = SizeUtils.dp2px(250.0f)
            }
            deptChoiceItemAdapter.setOnItemClickListener { _, _, position ->
                deptChoiceItemAdapter.getItem(position)?.apply {
                    // The choice is passed on before dismiss() is called.
                    onClick?.invoke(this)
                    dismiss()
                }
            }
            // Data is set last, after the click listener is in place.
            deptChoiceItemAdapter.setNewData(beans)
        }
    }

    inner class DeptChoiceItemAdapter :
        BaseQuickAdapter<DeptByMedicareBean, BaseViewHolder>(R.layout.popup_view_bottom_recycler_center_item) {
        override fun convert(helper: BaseViewHolder, item: DeptByMedicareBean) {
            helper.setText(R.id.tv_item, item.medicareDeptName)
        }
    }
}
