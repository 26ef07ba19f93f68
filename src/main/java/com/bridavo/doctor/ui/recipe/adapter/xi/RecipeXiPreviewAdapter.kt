/*
 * Binds each read-only preview row with the drug's name and quantity.
 */
package com.bridavo.doctor.ui.recipe.adapter.xi

import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Read-only CY drug rows of the preview: name and quantity. */
class RecipeXiPreviewAdapter : BaseQuickAdapter<DrugXiDetailBean, BaseViewHolder>(R.layout.item_preview_drug) {
    override fun convert(helper: BaseViewHolder, item: DrugXiDetailBean?) {
        // Unlike the write adapter, a null quantity still shows the × sign, with nothing after it.
        helper.setText(R.id.tv_name, item?.commonName).setText(R.id.tv_count, "×${item?.quantity ?: ""}")
    }
}
