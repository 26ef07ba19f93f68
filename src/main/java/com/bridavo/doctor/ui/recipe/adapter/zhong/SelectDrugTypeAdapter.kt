package com.bridavo.doctor.ui.recipe.adapter.zhong

import com.bridavo.doctor.bean.recipe.JiXingInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/**
 * Lists each JiXingInfoBean by name in the shared bottom-list row layout. A null item or name
 * gives an empty tv_name.
 */
class SelectDrugTypeAdapter : BaseQuickAdapter<JiXingInfoBean, BaseViewHolder>(R.layout.adapter_bottom_list) {
    override fun convert(helper: BaseViewHolder, item: JiXingInfoBean?) {
        helper.setText(R.id.tv_name, item?.name)
    }
}
