/*
 * Carries one record of organization settings to and from JSON through Jackson, with each property
 * bound to the exact key named in its annotation.
 */
package com.bridavo.doctor.bean.recipe.medicare

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. A key missing from the
 * JSON keeps its 0 or empty string, while an explicit JSON null leaves null.
 */
data class OrgMedicareInfoBean(
    @JsonProperty("id") var id: Int? = 0,
    @JsonProperty("orgId") var orgId: Int? = 0,
    @JsonProperty("orgCode") var orgCode: String? = "",
    @JsonProperty("isDel") var isDel: Int? = 0,
    @JsonProperty("patentPharmacyId") var patentPharmacyId: Int? = 0,
    @JsonProperty("herbalPharmacyId") var herbalPharmacyId: Int? = 0,
    @JsonProperty("grainPharmacyId") var grainPharmacyId: Int? = 0,
    @JsonProperty("posPayStatus") var posPayStatus: Int? = 0,
    @JsonProperty("ybStatus") var ybStatus: Int? = 0,
    @JsonProperty("wpcfStatus") var wpcfStatus: Int? = 0,
    @JsonProperty("wpcfZfStatus") var wpcfZfStatus: Int? = 0,
    @JsonProperty("mhsStatus") var mhsStatus: Int? = 0,
    @JsonProperty("visitStatus") var visitStatus: Int? = 0,
    @JsonProperty("mhsUserStatus") var mhsUserStatus: Int? = 0,
    @JsonProperty("createTime") var createTime: String? = "",
    @JsonProperty("updateTime") var updateTime: String? = "",
)
