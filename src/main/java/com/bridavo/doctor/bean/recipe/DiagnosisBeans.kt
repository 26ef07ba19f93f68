package com.bridavo.doctor.bean.recipe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A clinical diagnosis; id 0 is the doctor's free-text entry. */
@Parcelize
data class ClinicalDiagnosisBean(
    var id: Int = 0,
    var name: String? = null,
    var code: String? = null,
    var feeTypeName: String? = null,
    var diagnosisMedicareCode: String? = null,
    var cityMedicareCode: String? = null,
    var provinceMedicareCode: String? = null,
) : Parcelable

/** The diagnoses chosen for a recipe. */
@Parcelize
data class DiseasesOriginalBean(var diagnosisList: MutableList<ClinicalDiagnosisBean>? = null) : Parcelable
