package com.bridavo.doctor.ui.recipe.adapter

import com.bridavo.doctor.bean.recipe.ClinicalDiagnosisBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * Shows each clinical diagnosis as one row of the shared bottom-list layout, with its name in
 * tv_name. A null item gives empty text.
 */
class ClinicalDiagnosisAdapter : BaseQuickAdapter<ClinicalDiagnosisBean, BaseViewHolder>(R.layout.adapter_bottom_list) {
    override fun convert(helper: BaseViewHolder, item: ClinicalDiagnosisBean?) {
        helper.setText(R.id.tv_name, item?.name)
    }
}
