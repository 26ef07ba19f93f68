package com.bridavo.doctor.bean.recipe.platform

import com.fasterxml.jackson.annotation.JsonProperty

data class PlatformBannerInfoBean(var pic: String? = null)

/** A classical programme; a non-blank isTopTime / isCollectTime marks it pinned / collected. */
data class PlatformDetailBean(
    var id: Any? = null,
    var name: String? = null,
    var source: String? = null,
    var fee: String? = null,
    @field:JsonProperty("isTopTime") var isTopTime: String? = null,
    @field:JsonProperty("isCollectTime") var isCollectTime: String? = null,
)
