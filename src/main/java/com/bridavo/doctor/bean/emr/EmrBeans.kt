/*
 * EMR types. EmrInfoBean is a Parcelable form holding the text fields, vitals and attachments.
 * EmrDetailBean carries the display text. EmrInfoProjectBean rows are built with fixed type, title
 * and unit, and get their value set afterwards.
 */
package com.bridavo.doctor.bean.emr

import android.os.Parcelable
import com.bridavo.doctor.bean.file.ImageUploadBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets this go into an Intent or Bundle; attachmentList works because ImageUploadBean is
 * Parcelable too.
 */
@Parcelize
data class EmrInfoBean(
    var visitType: String? = null,
    var diseaseTime: String? = null,
    var principalAction: String? = null,
    var presentMedicalHistory: String? = null,
    var pastMedicalHistory: String? = null,
    var fourDiagnostic: String? = null,
    var disposalOpinion: String? = null,
    var assistCheck: String? = null,
    var weight: String? = null,
    var temperature: String? = null,
    var diastolicPressure: String? = null,
    var systolicPressure: String? = null,
    var heartRate: String? = null,
    var bloodSugar: String? = null,
    var attachments: String? = null,
    var attachmentList: List<ImageUploadBean>? = null,
) : Parcelable

/** The EMR of a prescription, as EmrDetailActivity shows it. */
data class EmrDetailBean(
    var diseaseTime: String? = null,
    var principalAction: String? = null,
    var presentMedicalHistory: String? = null,
    var pastMedicalHistory: String? = null,
    var fourDiagnostic: String? = null,
    var clinicalDiagnosis: String? = null,
    var disposalOpinion: String? = null,
)

/** One vital-sign row of the EMR form. */
data class EmrInfoProjectBean(val projectType: String, val title: String, val unit: String) {
    /**
     * Declared in the body, value is left out of equals, hashCode, copy and toString, so two rows
     * with different values compare equal.
     */
    var value: String? = null
}
