/*
 * A feedback entry with image strings, handling time and opinion, all nullable.
 */
package com.bridavo.doctor.bean.feedback

data class FeedbackDetailBean(
    var id: Int? = null,
    var createTime: String? = null,
    var moldName: String? = null,
    var description: String? = null,
    var img: List<String>? = null,
    var handleTime: String? = null,
    var opinion: String? = null,
)
