package app.doctor.common.util

import app.base.common.util.ToastUtil
import com.blankj.utilcode.util.Utils
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.tencent.cos.xml.CosXmlSimpleService
import java.io.File
import java.io.IOException

/** Puts files into the cloud file store. */
object UploadHelper {
    interface Callback {
        fun onFailed()
        fun onSuccess(list: List<ImageUploadBean>)
    }

    /** Stores each file under dir; each bean holds the stored URL (imgUrl) and the local path (sourceFile). */
    fun upload(dir: String, paths: List<String>, callback: Callback) {
        val store = CosXmlSimpleService(Utils.getApp())
        val list = try {
            paths.map { ImageUploadBean(store.putObject("$dir/${File(it).name}", it)).apply { sourceFile = it } }
        } catch (e: IOException) {
            ToastUtil.show("上传失败")
            return callback.onFailed()
        }
        callback.onSuccess(list)
    }
}
