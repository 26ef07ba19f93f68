/*
 * Builds Glide RequestOptions that show one drawable both while loading and on failure.
 */
package app.doctor.core.util

import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.sodoctor.R

/** Glide options with a placeholder and error image. */
object ImageOptions {
    fun defaultOptions(): RequestOptions = RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default)

    /**
     * CenterCrop runs before RoundedCorners so the image fills the view before its corners are
     * cut; radiusDp is converted to pixels.
     */
    fun roundOptions(radiusDp: Float, @DrawableRes placeholder: Int): RequestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radiusDp))).placeholder(placeholder).error(placeholder)
}
