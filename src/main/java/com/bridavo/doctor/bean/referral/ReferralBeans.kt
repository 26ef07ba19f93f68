package com.bridavo.doctor.bean.referral

data class AddReferralBean(var trasOrderId: String? = null, var referralId: String? = null)

/** A referral; trasOrderId is its service order. */
data class ReferralInfoBean(
    var id: Any? = null,
    var trasOrderId: Long? = null,
    var payMethod: String? = null,
    var patientName: String? = null,
    var patientPhone: String? = null,
    var reason: String? = null,
    var suggestion: String? = null,
    var payStatus: Int? = null,
)

/** A preset suggestion; id -1 is "other". */
data class ReferralSuggestionBean(var id: Int? = null, var title: String? = null, var suggestion: String? = null)
