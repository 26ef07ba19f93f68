/*
 * Help article rows with category and video, plus the category entries.
 */
package com.bridavo.doctor.bean.help

data class HelpListBean(var id: Int? = null, var sortName: String? = null, var title: String? = null, var video: String? = null)

data class HelpSortListBean(var sortName: String? = null)
