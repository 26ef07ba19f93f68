package app.base.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.ProgressBar

/** The loading dialog: a spinner over the page. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
    }
}

/** Sets the text (null gives "") with the cursor at the end; text watchers still run. */
fun EditText.setInputText(text: CharSequence?) {
    setText(text ?: "")
    setSelection(length())
}
