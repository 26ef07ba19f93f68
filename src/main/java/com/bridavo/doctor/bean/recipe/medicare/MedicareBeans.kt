package com.bridavo.doctor.bean.recipe.medicare

/** An insurance visit record: jsrq date, yymc hospital, jbmc disease, jyxqInfo detail. */
data class MhsListBean(var jsrq: String? = null, var yymc: String? = null, var jbmc: String? = null, var jyxqInfo: String? = null)

/** The patient's insurance: type, insured place, account balance. */
data class MhsBasicInfoBean(var insuranceType: String? = null, var insuredPlace: String? = null, var balance: String? = null)
