package com.bridavo.doctor.bean.his

data class HisPayBean(var hisPayCode: String? = null)

/** status 1: the recipe can be pushed to the HIS. */
data class HisStatusDetailBean(var status: Int? = null, var img: String? = null, var remark: String? = null)

/** payMethodCode: hisPay, Pay_sms, Pay_code or Pay_offline. */
data class PayMethodBean(var payMethodCode: String? = null, var payName: String? = null)
