package app.common.core.ext

import android.view.View
import com.blankj.utilcode.util.DebouncingUtils

/** One click listener for all views; a repeated tap on a view within a second is ignored. */
fun setOnThrottledClick(vararg views: View?, block: (View) -> Unit) {
    val listener = View.OnClickListener { if (DebouncingUtils.isValid(it)) block(it) }
    views.forEach { it?.setOnClickListener(listener) }
}
