package com.bridavo.doctor.ui.recipe.commonrecipe

import app.shared.core.ui.recipe.dosage.DosageFormItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * Lists each DosageFormItem by name in the shared bottom-list row layout. A null item or name
 * leaves tv_name empty.
 */
class DosageFormSelectAdapter : BaseQuickAdapter<DosageFormItem, BaseViewHolder>(R.layout.adapter_bottom_list) {
    override fun convert(helper: BaseViewHolder, item: DosageFormItem?) {
        helper.setText(R.id.tv_name, item?.name)
    }
}
