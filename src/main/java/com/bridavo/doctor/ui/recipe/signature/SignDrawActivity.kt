/*
 * SignPadView records finger strokes into one Path and can render that path to a PNG.
 * SignDrawActivity clears the pad, or, once something is drawn, saves the drawing to the cache
 * directory and uploads it with UploadHelper. It then passes the first uploaded image URL to
 * SignViewModel to save as the signature, and closes on success.
 */
package com.bridavo.doctor.ui.recipe.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.base.common.util.ToastUtil
import app.common.core.ext.setOnThrottledClick
import app.doctor.common.util.UploadHelper
import app.support.common.data.cache.signature.SignViewModel
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySignDrawBinding
import java.io.File

/** A pad drawn on with the finger. */
class SignPadView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6f; color = Color.BLACK }
    /**
     * Becomes false on any touch, even a tap that leaves no visible line. It becomes true again
     * only through clear.
     */
    var isEmpty = true
        private set

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A down event starts a new sub-path at the finger, so separate strokes are not joined.
        // Every other action, including up and cancel, draws a line to the event point.
        if (e.action == MotionEvent.ACTION_DOWN) path.moveTo(e.x, e.y) else path.lineTo(e.x, e.y)
        isEmpty = false
        invalidate()
        // Returning true claims the gesture, so the later move and up events reach this view.
        return true
    }

    override fun onDraw(canvas: Canvas) = canvas.drawPath(path, paint)

    fun clear() {
        path.reset()
        isEmpty = true
        invalidate()
    }

    /** The drawing as a PNG file in dir. */
    fun saveTo(dir: File): File {
        // A width or height below 1 is raised to 1, because createBitmap rejects a zero size, for
        // example before layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Paints white first, so the PNG gets an opaque background instead of transparency, then
        // draws the strokes.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.drawPath(path, paint)
        // The file name never changes, so each save overwrites the last file. The quality value
        // 100 has no effect for lossless PNG.
        return File(dir, "signature.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

/** Draws the e-signature, uploads it and sets it as the doctor's signature. */
class SignDrawActivity : BaseVBActivity<ActivitySignDrawBinding>() {
    private val signViewModel: SignViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        setOnThrottledClick(binding.tvClear, binding.tvSave) {
            if (it == binding.tvClear) binding.signPad.clear()
            else if (binding.signPad.isEmpty) ToastUtil.show("请先签名")
            else save()
        }
    }

    private fun save() {
        showLoading()
        UploadHelper.upload("signature", listOf(binding.signPad.saveTo(cacheDir).path), object : UploadHelper.Callback {
            // On upload failure only the loading is hidden; the page stays open with the drawing.
            override fun onFailed() = hideLoading()

            override fun onSuccess(list: List<ImageUploadBean>) {
                // Uses the first uploaded file's URL; an empty list passes null.
                signViewModel.saveSignature(list.firstOrNull()?.imgUrl).observe(this@SignDrawActivity) {
                    hideLoading()
                    // Any result other than a Throwable counts as saved.
                    if (it !is Throwable) {
                        ToastUtil.show("签名已保存")
                        finish()
                    }
                }
            }
        })
    }
}
