/*
 * Converts dp to pixels through SizeUtils.
 */
package app.core.kit.util

import com.blankj.utilcode.util.SizeUtils

object DensityUtils {
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
}
