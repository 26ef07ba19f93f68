package com.bridavo.doctor.bean.org

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An organisation (clinic) of the doctor; share 0: not settled in. */
@Parcelize
data class OrgInfoBean(
    var organizationId: Long? = null,
    var organizationCode: String? = null,
    var organizationName: String? = null,
    var share: Int? = null,
) : Parcelable

/** Asks the doctor to switch to organizationCode before signing. */
data class ChangeOrgInfo(var hintString: String? = null, var organizationCode: String? = null)

data class UpdateLastOrgBean(var result: Boolean? = null, var errMsg: String? = null)

// Beans of DoctorApi whose fields no code reads.
class ShareStatusBean
