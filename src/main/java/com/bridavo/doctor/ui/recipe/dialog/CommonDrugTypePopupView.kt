/*
 * Drop-down list of drug categories with a check mark on the one whose name matches selectedName.
 * Tapping a row moves the mark to that row, hands the bean to onComplete and dismisses the popup.
 * The choice is tracked only by typeName, not by the bean itself.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.impl.PartShadowPopupView
import com.bridavo.doctor.bean.recipe.common.CommonDrugTypeBean
import com.bridavo.doctor.databinding.PopupViewRecyclerViewBinding
import lib.common.base.util.ScreenMetrics

/**
 * 常用分类 选择
 */
class CommonDrugTypePopupView(
    context: Context,
    private val selectedName: String?,
    private val selectTypeBeans: List<CommonDrugTypeBean>,
    private val onComplete: (CommonDrugTypeBean) -> Unit
) : PartShadowPopupView(context) {

    private val viewBinding by lazy {
        PopupViewRecyclerViewBinding.bind(popupImplView)
    }

    private val drugTypeAdapter by lazy { DrugTypeAdapter() }

    override fun onCreate() {
        super.onCreate()
        viewBinding.rvContent.adapter = drugTypeAdapter
        drugTypeAdapter.setOnItemClickListener { _, _, i ->
            val item = drugTypeAdapter.getItem(i) ?: return@setOnItemClickListener
            drugTypeAdapter.selectedName = item.typeName
            drugTypeAdapter.notifyDataSetChanged()
            onComplete.invoke(item)
            dismiss()
        }
        // Set before setNewData so the first bind already marks the preselected name.
        drugTypeAdapter.selectedName = selectedName
        drugTypeAdapter.setNewData(selectTypeBeans)
    }

    override fun getMaxHeight() = (ScreenMetrics.getScreenHeight(context) * .6f).toInt()

    override fun getImplLayoutId() = R.layout.popup_view_recycler_view

    inner class DrugTypeAdapter : BaseQuickAdapter<CommonDrugTypeBean, BaseViewHolder>(R.layout.popup_view_recycler_view_select_item) {

        /**
         * The empty default is replaced in onCreate by the constructor's selectedName, which may
         * be null.
         */
        var selectedName: String? = ""

        override fun convert(helper: BaseViewHolder, item: CommonDrugTypeBean?) {
            item?.apply {
                helper.setText(R.id.tv_item, item.typeName)
                // Kotlin's == treats two nulls as equal, so a null selectedName marks any item
                // with a null typeName, and rows sharing a name are all marked.
                helper.setVisible(R.id.iv_select_flag, item.typeName == selectedName)
            }
        }
    }
}
