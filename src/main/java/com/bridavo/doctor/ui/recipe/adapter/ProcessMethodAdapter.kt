/*
 * Binds process methods and marks as selected the row whose processId equals checkedId.
 * setCheckedId redraws every row.
 */
package com.bridavo.doctor.ui.recipe.adapter

import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Single choice by processId; -1 checks none. */
class ProcessMethodAdapter : BaseQuickAdapter<ProcessMethodBean, BaseViewHolder>(R.layout.item_process_method) {
    /**
     * Starts at -1, so no row is checked until setCheckedId is called.
     */
    private var checkedId: Long? = -1

    fun setCheckedId(id: Long?) {
        checkedId = id
        notifyDataSetChanged()
    }

    /**
     * Returns null when no item has the checked id, as at the initial -1.
     */
    fun getCheckedItem() = data.firstOrNull { it.processId == checkedId }

    override fun convert(helper: BaseViewHolder, item: ProcessMethodBean?) {
        helper.setText(R.id.tv_name, item?.name).setText(R.id.tv_spec, item?.specification)
        helper.itemView.isSelected = item?.processId == checkedId
    }
}
