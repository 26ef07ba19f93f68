/*
 * Bottom sheet for choosing up to three common drug categories from typeBeans. The adapter edits a
 * private copy of selectTypeBeans. Only the complete button copies that selection back and passes
 * it to onComplete, and doAfterDismiss resets the copy to the saved selection on every dismissal.
 * onComplete also receives the string "addType" from the add button, and new categories enter
 * through addDrugType.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.common.CommonDrugTypeBean
import com.bridavo.doctor.databinding.PopupCommonDrugTypeBottomBinding
import app.common.core.ext.setOnThrottledClick
import lib.common.base.util.ScreenMetrics
import app.base.common.util.ToastUtil
import lib.app.base.util.decoration.LineItemDecoration
import lib.common.base.util.ColorHelper

/**
 * 常用分类 选择
 */
class CommonDrugTypeBottomPopupView(
    content: Context,
    private val typeBeans: List<CommonDrugTypeBean>,
    private val selectTypeBeans: MutableList<CommonDrugTypeBean>,
    private val onComplete: (Any) -> Unit
) : BottomPopupView(content) {

    private val viewBinding by lazy {
        PopupCommonDrugTypeBottomBinding.bind(popupImplView)
    }
    private val drugTypeAdapter by lazy { DrugTypeAdapter(selectTypeBeans) }

    override fun onCreate() {
        super.onCreate()
        setOnThrottledClick(viewBinding.ivClose, viewBinding.tvAddSort, viewBinding.tvComplete) {
            when (it) {
                viewBinding.ivClose -> dismiss()
                viewBinding.tvAddSort -> onComplete("addType")
                viewBinding.tvComplete -> {
                    // An empty selection shows a toast and leaves the popup open without touching
                    // selectTypeBeans.
                    if (drugTypeAdapter.selectedTypes.isEmpty()) {
                        ToastUtil.show("请选择分类")
                        return@setOnThrottledClick
                    }
                    selectTypeBeans.clear()
                    selectTypeBeans.addAll(drugTypeAdapter.selectedTypes)
                    // The callback receives the adapter's working list itself, which
                    // doAfterDismiss later clears and refills from selectTypeBeans.
                    onComplete.invoke(drugTypeAdapter.selectedTypes)
                    dismiss()
                }
            }
        }
        viewBinding.rvSortList.apply {
            addItemDecoration(
                LineItemDecoration(
                    1f, ColorHelper.getColor(
                        R.color.colorGrayBg
                    )
                )
            )
            adapter = drugTypeAdapter
        }
        drugTypeAdapter.setNewData(typeBeans)
    }

    /**
     * The new category goes to the top of the list and replaces the whole current selection, so it
     * ends up as the only chosen item.
     */
    fun addDrugType(model: CommonDrugTypeBean) {
        drugTypeAdapter.addAndSelect(model)
    }

    /**
     * On a 2000 px tall screen the sheet is at most 1500 px high.
     */
    override fun getMaxHeight() = (ScreenMetrics.getScreenHeight(context) * .75f).toInt()

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        drugTypeAdapter.replaceSelectList(selectTypeBeans)
    }

    override fun getImplLayoutId() = R.layout.popup_common_drug_type_bottom

    inner class DrugTypeAdapter(selectList: MutableList<CommonDrugTypeBean>) : BaseQuickAdapter<CommonDrugTypeBean, BaseViewHolder>(R.layout.adapter_drug_type_item) {

        // Working copy of the selection, written back only on complete
        private val select by lazy {
            // Here selectList is the constructor argument, the caller's list, not the member
            // property of the same name, so this copies selectTypeBeans.
            selectList.toMutableList()
        }

        val selectedTypes get() = select

        fun replaceSelectList(list: List<CommonDrugTypeBean>) {
            selectList.clear()
            selectList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Outside the initializer, every use of selectList in this adapter resolves to this
         * property, so replaceSelectList, addAndSelect and the click toggles all edit the working
         * copy, not the caller's list.
         */
        val selectList get() = select

        fun addAndSelect(model: CommonDrugTypeBean) {
            data.add(0, model)
            selectList.clear()
            selectList.add(model)
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: CommonDrugTypeBean?) {
            item?.apply {
                helper.getView<TextView>(R.id.tv_type_name).apply {
                    text = typeName.orEmpty()
                    isSelected = selectList.contains(item)
                    setOnClickListener {
                        if (selectList.contains(item)) {
                            selectList.remove(item)
                            notifyDataSetChanged()
                        } else {
                            // Adding a fourth item is refused with a toast; with three selected,
                            // only taps that deselect take effect.
                            if (selectList.size >= 3) {
                                ToastUtil.show("最多只能选择3个")
                                return@setOnClickListener
                            }
                            selectList.add(item)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
