package com.bridavo.doctor.bean.recipe.medicare

/** An insurance visit record: jsrq date, yymc hospital, jbmc disease, jyxqInfo detail. */
data class MhsListBean(var jsrq: String? = null, var yymc: String? = null, var jbmc: String? = null, var jyxqInfo: String? = null)

// Beans of DoctorApi whose fields no code reads.
class MhsBasicInfoBean
