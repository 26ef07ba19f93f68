/*
 * Binds each herb chip with its common name and its quantity followed by g.
 */
package com.bridavo.doctor.ui.recipe.adapter.zhong

import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Herb chips: name and quantity in grams. */
class WriteDrugsZYAdapter : BaseQuickAdapter<DrugZYBean, BaseViewHolder>(R.layout.item_write_drug) {
    override fun convert(helper: BaseViewHolder, item: DrugZYBean) {
        // A null quantity sets null text rather than a lone g.
        helper.setText(R.id.tv_name, item.commonName).setText(R.id.tv_count, item.quantity?.let { "${it}g" })
    }
}
