package com.bridavo.doctor.bean.mine

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The doctor's profile (getUserDetail), kept by UserSession. */
@Parcelize
data class UserBean(
    var userId: String? = null,
    var doctorId: String? = null,
    var phone: String? = null,
    var docType: String? = null,
    var deptName: String? = null,
    var organizationId: Long? = null,
) : Parcelable

// Beans of DoctorApi whose fields no code reads.
class ClinicQRCodeBean
class DoctorOfficeCfgBean
class ImportQRCodeBean
class OrzSelectBean
class PrivacyPolicyBean
