/*
 * Builds AlertDialogs on whatever activity ActivityUtils reports as top, with a positive button
 * that runs the given callback.
 */
package app.common.core.dialog

import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils

/** Confirm and tip dialogs on the top activity. */
object DialogHelper {
    /** Cancel and confirmText buttons; onConfirm runs on confirm. */
    fun show(content: String?, title: String = "", cancelable: Boolean = true, confirmText: String = "确定", onConfirm: () -> Unit) {
        // The null listener means 取消 only closes the dialog.
        builder(content, title, cancelable, confirmText, onConfirm)?.setNegativeButton("取消", null)?.show()
    }

    /** One confirmText button. */
    fun showTipDialog(content: String, confirmText: String = "确定", cancelable: Boolean = true, onConfirm: (() -> Unit)? = null) {
        builder(content, "", cancelable, confirmText, onConfirm)?.show()
    }

    /**
     * Null when no activity is on top, so callers show nothing.
     */
    private fun builder(content: String?, title: String, cancelable: Boolean, confirmText: String, onConfirm: (() -> Unit)?) =
        ActivityUtils.getTopActivity()?.let {
            // An empty title becomes null, so the dialog has no title row.
            AlertDialog.Builder(it).setTitle(title.ifEmpty { null }).setMessage(content).setCancelable(cancelable)
                .setPositiveButton(confirmText) { _, _ -> onConfirm?.invoke() }
        }
}
