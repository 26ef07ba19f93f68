/*
 * Binds editable vital-sign rows and writes each edit straight back into the bean's value, so the
 * adapter's data holds what was typed.
 */
package com.bridavo.doctor.ui.emr.adapter

import android.text.TextWatcher
import android.widget.EditText
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import com.bridavo.doctor.bean.emr.EmrInfoProjectBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Vital-sign rows: the title (HTML, for its &#8195; padding), the value typed in, the unit. */
class EmrInfoProjectAdapter : BaseQuickAdapter<EmrInfoProjectBean, BaseViewHolder>(R.layout.item_emr_info_project) {
    override fun convert(helper: BaseViewHolder, item: EmrInfoProjectBean) {
        helper.setText(R.id.tv_title, HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY)).setText(R.id.tv_unit, item.unit)
        val et = helper.getView<EditText>(R.id.et_value)
        (et.tag as? TextWatcher)?.let(et::removeTextChangedListener)
        et.setText(item.value)
        // The new watcher is kept in the tag so that the next bind can remove it.
        et.tag = et.doAfterTextChanged { item.value = it?.toString() }
    }
}
