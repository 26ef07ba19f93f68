/*
 * Lists phrase titles and marks the one held in selected by setting the row view's selected state,
 * which the layout can then style. The selected row is found with equals on the bean, and changing
 * the selection redraws every row.
 */
package com.bridavo.doctor.ui.commonphrase.adapter

import com.bridavo.doctor.bean.commonphrase.CommonPhrasesTitleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Phrase titles, one of them selected (highlighted). */
class PhraseSelectTitleAdapter : BaseQuickAdapter<CommonPhrasesTitleBean, BaseViewHolder>(R.layout.item_phrase_title) {
    private var selected: CommonPhrasesTitleBean? = null

    fun getSelectedItem() = selected

    fun setSelectedItem(item: CommonPhrasesTitleBean) {
        selected = item
        // Both the old and the new selected row change, so all rows are redrawn.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CommonPhrasesTitleBean?) {
        // Compared with equals, so a bean from a new load matches only if its class counts it
        // equal.
        helper.setText(R.id.tv_title, item?.title).itemView.isSelected = item == selected
    }
}
