/*
 * Forwards to utilcode's ClipboardUtils.copyText. The full name keeps it apart from this object's
 * own name.
 */
package shared.util.system.clipboard

object ClipboardUtils {
    fun copy(text: String?) = com.blankj.utilcode.util.ClipboardUtils.copyText(text)
}
