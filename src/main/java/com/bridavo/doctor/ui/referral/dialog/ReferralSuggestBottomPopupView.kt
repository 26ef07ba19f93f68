/*
 * An XPopup bottom sheet whose layout root is cast to the RecyclerView. onCreate sets up the
 * adapter and click handling, then fetches page 1 of suggestions and fills the list. The context
 * must be a ComponentActivity, or the ViewModelProvider cast fails.
 */
package com.bridavo.doctor.ui.referral.dialog

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.main.core.model.PageResult
import com.bridavo.doctor.bean.referral.ReferralSuggestionBean
import com.bridavo.doctor.ui.referral.ReferralSuggestSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import lib.shared.core.viewmodel.ReferralViewModel

/** The preset referral suggestions, loaded on first show; a tap hands the suggestion to the listener. */
class ReferralSuggestBottomPopupView(context: Context, private val listener: ReferralSuggestSelectListener) :
    BottomPopupView(context) {
    private val adapter = object : BaseQuickAdapter<ReferralSuggestionBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: ReferralSuggestionBean) {
            // Each row shows only the suggestion's title.
            helper.setText(android.R.id.text1, item.title)
        }
    }

    override fun getImplLayoutId() = R.layout.popup_referral_suggest

    override fun onCreate() {
        (popupImplView as RecyclerView).adapter = adapter
        // The listener runs first and the popup dismisses after it.
        adapter.setOnItemClickListener { _, _, position ->
            listener.selectRecipeMode(adapter.getItem(position))
            dismiss()
        }
        // The ViewModel comes from the host activity's store, while observe(this) ties the
        // observer to the popup's own lifecycle. Only page 1 is loaded, which is 20 rows by
        // ReferralViewModel's page size.
        ViewModelProvider(context as ComponentActivity)[ReferralViewModel::class.java].getSuggestionList(1).observe(this) {
            // A result that is not a PageResult gives null data, and rows of any other type are
            // dropped.
            adapter.setNewData((it as? PageResult<*>)?.list?.filterIsInstance<ReferralSuggestionBean>())
        }
    }
}
