/*
 * Holds one department record read from JSON through Jackson names and passed between Android
 * components as a Parcelable, and picks its department medicare code from one of its per-level
 * codes by insurance type. Each field is nullable and defaults to 0 or an empty string.
 */
package com.bridavo.doctor.bean.recipe.medicare

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeptByMedicareBean(
    @JsonProperty("id") var id: Int? = 0,
    @JsonProperty("guoJiaKeShiDaiMa") var guoJiaKeShiDaiMa: String? = "",
    @JsonProperty("medicareDeptName") var medicareDeptName: String? = "",
    @JsonProperty("countryMedicareCode") var countryMedicareCode: String? = "",
    @JsonProperty("provinceMedicareCode") var provinceMedicareCode: String? = "",
    @JsonProperty("cityMedicareCode") var cityMedicareCode: String? = "",
    @JsonProperty("operateTime") var operateTime: String? = "",
    @JsonProperty("createTime") var createTime: String? = "",
    @JsonProperty("operateName") var operateName: String? = "",
    @JsonProperty("orgId") var orgId: Int? = 0,
    @JsonProperty("status") var status: Int? = 0,
    @JsonProperty("departmentMedicareCode") var departmentMedicareCode: String? = "",
) : Parcelable {

    /**
     * Fills departmentMedicareCode from the code matching the insurance type, unless it is already set.
     */
    fun updateMedicareCodeWithType(insuranceTypeName: String?) {
        // A non-empty code is kept as it is, so repeated calls keep the first value chosen; a null
        // or empty code goes on to the lookup.
        if (this.departmentMedicareCode?.isNotEmpty() == true) {
            return
        }
        // Both city insurance types use cityMedicareCode, and countryMedicareCode is never chosen.
        // An unmatched or null name stores "-", which is non-empty, so any later call returns
        // early.
        this.departmentMedicareCode = when (insuranceTypeName) {
            "医保移动支付" -> guoJiaKeShiDaiMa
            "省职工医保" -> provinceMedicareCode
            "市居民医保" -> cityMedicareCode
            "市职工医保" -> cityMedicareCode
            else -> "-"
        }
    }
}
