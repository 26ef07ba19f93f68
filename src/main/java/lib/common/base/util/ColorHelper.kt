/*
 * Resolves a colour resource to an ARGB int through ColorUtils.
 */
package lib.common.base.util

import androidx.annotation.ColorRes
import com.blankj.utilcode.util.ColorUtils

object ColorHelper {
    fun getColor(@ColorRes id: Int): Int = ColorUtils.getColor(id)
}
