package com.bridavo.doctor.bean.file

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An uploaded image; imgUrl "paizhao" marks the add tile of the image grids. */
@Parcelize
data class ImageUploadBean(
    var imgUrl: String? = null,
    var sourceFile: String? = null,
    var authenticUrl: String? = null,
) : Parcelable
