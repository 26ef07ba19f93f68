/*
 * Binds each CY drug row with its common name and a quantity prefixed by ×.
 */
package com.bridavo.doctor.ui.recipe.adapter

import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** CY drug rows: name and quantity. */
class WriteDrugsXiAdapter : BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder>(R.layout.item_write_drug) {
    override fun convert(helper: BaseViewHolder, item: DrugXiDetailBean) {
        // A null quantity sets null text instead of a bare ×.
        helper.setText(R.id.tv_name, item.commonName).setText(R.id.tv_count, item.quantity?.let { "×$it" })
    }
}
