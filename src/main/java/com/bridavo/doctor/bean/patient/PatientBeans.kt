/*
 * Patient types. PatientInfo is a Parcelable full profile with contact and address.
 * PatientInfoBean is a light list row whose patientId is a read-only Long. The rest are empty
 * beans.
 */
package com.bridavo.doctor.bean.patient

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * patientId is a String here but a Long in PatientInfoBean; age is numeric, and ageText is kept
 * separately.
 */
@Parcelize
data class PatientInfo(
    var patientId: String? = null,
    var patientName: String? = null,
    var sexText: String? = null,
    var age: Int? = null,
    var ageText: String? = null,
    var idCardNo: String? = null,
    var patientPhone: String? = null,
    var userPhone: String? = null,
    var description: String? = null,
    var userId: String? = null,
    var province: String? = null,
    var city: String? = null,
    var county: String? = null,
    var address: String? = null,
) : Parcelable

/** A row of the patient lists. */
data class PatientInfoBean(val patientId: Long? = null, var patientName: String? = null, var patientPhone: String? = null)

// Beans of DoctorApi whose fields no code reads.
class AddPatientBean
class AttentionPatientBean
class OrgIsAddressBean
class PatientCountBean
class PatientGroupManageBean
