/*
 * Binds item_write_drug rows for both lists of AddTreatmentServerActivity.
 */
package com.bridavo.doctor.ui.recipe.treatmentservice.adapter

import com.bridavo.doctor.bean.treatment.ServiceProductBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Service rows: name, unit price and count. */
class WriteDrugsServiceAdapter : BaseQuickAdapter<ServiceProductBean, BaseViewHolder>(R.layout.item_write_drug) {
    override fun convert(helper: BaseViewHolder, item: ServiceProductBean) {
        // A null price prints as 0: price null with count 2 shows "¥0 ×2".
        helper.setText(R.id.tv_name, item.productName).setText(R.id.tv_count, "¥${item.price ?: "0"} ×${item.count}")
    }
}
