/*
 * Thin wrappers over ScreenUtils.
 */
package lib.common.base.util

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils

/** Screen size in px. */
object ScreenMetrics {
    fun screenWidth(): Int = ScreenUtils.getScreenWidth()

    /**
     * With a context, its display metrics win; without one, or if any link is null, ScreenUtils
     * answers.
     */
    fun getScreenHeight(context: Context? = null): Int =
        context?.resources?.displayMetrics?.heightPixels ?: ScreenUtils.getScreenHeight()
}
