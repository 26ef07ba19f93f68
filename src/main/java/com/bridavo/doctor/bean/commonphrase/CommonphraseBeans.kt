/*
 * Common-phrase title and content rows, each with a nullable id.
 */
package com.bridavo.doctor.bean.commonphrase

data class CommonPhrasesTitleBean(var id: Int? = null, var title: String? = null)

data class CommonPhrasesContentBean(var id: Int? = null, var content: String? = null)
