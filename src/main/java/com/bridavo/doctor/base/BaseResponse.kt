/*
 * Jackson-mapped server envelope; code, msg and update stay private behind getters, while data is
 * public.
 */
package com.bridavo.doctor.base

import app.network.ApiCodes
import com.bridavo.doctor.bean.login.UpdateBean
import com.fasterxml.jackson.annotation.JsonProperty

/** The server's envelope of every answer. */
class BaseResponse<T>(
    @JsonProperty("code") private val code: Int = 0,
    @JsonProperty("msg") private val msg: String? = null,
    @JsonProperty("data") val data: T? = null,
    @JsonProperty("update") private val update: UpdateBean? = null,
) {
    /**
     * This is true only when code equals ApiCodes.SUCCESS_CODE.
     */
    fun isSuccess() = code == ApiCodes.SUCCESS_CODE
    fun getErrorCode() = code
    /**
     * This may be null when the server sent no msg.
     */
    fun getErrorMsg() = msg
    fun getUpdate() = update
}
