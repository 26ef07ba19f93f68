// Stand-in for the Tencent COS object store: putObject keeps the file under the app's files dir and gives its URL.
package com.tencent.cos.xml

import android.content.Context
import android.net.Uri
import java.io.File

class CosXmlSimpleService(private val context: Context) {
    /** Stores the file at srcPath as cosPath; returns the object's URL. */
    fun putObject(cosPath: String, srcPath: String): String {
        val target = File(context.filesDir, "cos/$cosPath")
        target.parentFile?.mkdirs()
        File(srcPath).copyTo(target, true)
        return Uri.fromFile(target).toString()
    }
}
