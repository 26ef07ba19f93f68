// Stand-in for the IM kit's CosGetSignUtil (com.tencent.qcloud.tim.uikit.utils), written for this project.
package com.tencent.qcloud.tim.uikit.utils

/** Turns a stored image key into a URL to load: the stored keys here already are URLs or paths, so the key is handed back. */
class CosGetSignUtil {
    fun loadImg(key: String?, callback: (String?) -> Unit) = callback(key)

    companion object {
        @JvmStatic
        fun newInstance() = CosGetSignUtil()
    }
}
