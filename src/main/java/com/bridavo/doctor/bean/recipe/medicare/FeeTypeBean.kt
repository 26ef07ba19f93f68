/*
 * Carries a fee type's full and short names from JSON, parcelable for passing between Android
 * components.
 */
package com.bridavo.doctor.bean.recipe.medicare

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeeTypeBean(
    @JsonProperty("fullName") var fullName: String = "",
    @JsonProperty("simpleName") var simpleName: String = "",
) : Parcelable
