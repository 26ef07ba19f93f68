package app.base.common.util

import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    /** A short toast; nothing for an empty message. */
    @JvmStatic
    fun show(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }
}
