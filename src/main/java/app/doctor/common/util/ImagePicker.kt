package app.doctor.common.util

import android.app.Dialog
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ActivityUtils
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bumptech.glide.Glide
import java.io.File

/** Starts the activity of contract from the top activity and hands its one result to onResult. */
internal fun <I, O> launchForResult(contract: ActivityResultContract<I, O>, input: I, onResult: (ComponentActivity, O) -> Unit) {
    val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
    lateinit var launcher: ActivityResultLauncher<I>
    launcher = activity.activityResultRegistry.register(contract.javaClass.name, contract) {
        launcher.unregister()
        onResult(activity, it)
    }
    launcher.launch(input)
}

/** Picks images with the system picker (ACTION_GET_CONTENT) and copies them into the app's private cache. */
object ImagePicker {
    open class EncryptCallback {
        /** The paths of the private copies; null when nothing was picked. */
        open fun onEncrypted(dataPaths: MutableList<String>?) {}
    }

    fun pick(maxCount: Int, encrypt: Boolean, callback: EncryptCallback) =
        launchForResult(ActivityResultContracts.GetMultipleContents(), "image/*") { activity, uris ->
            callback.onEncrypted(uris.take(maxCount).mapNotNull { uri ->
                runCatching {
                    val file = File(activity.cacheDir, "pick_${System.nanoTime()}.jpg")
                    activity.contentResolver.openInputStream(uri)!!.use { i -> file.outputStream().use { i.copyTo(it) } }
                    file.path
                }.getOrNull()
            }.ifEmpty { null }?.toMutableList())
        }

    /** Picks, then uploads; onResult gets the uploaded images. */
    fun pickImages(maxCount: Int, encrypt: Boolean, onResult: (List<ImageUploadBean>) -> Unit) =
        pick(maxCount, encrypt, object : EncryptCallback() {
            override fun onEncrypted(dataPaths: MutableList<String>?) {
                if (dataPaths != null) UploadHelper.upload("member_encrypt", dataPaths, object : UploadHelper.Callback {
                    override fun onFailed() {}
                    override fun onSuccess(list: List<ImageUploadBean>) = onResult(list)
                })
            }
        })

    /** Shows urls[position] full screen; a tap closes it. */
    fun preview(position: Int, urls: List<String?>) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val image = ImageView(activity)
        Glide.with(activity).load(urls.getOrNull(position)).into(image)
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(image)
            image.setOnClickListener { dismiss() }
        }.show()
    }
}
