package com.bridavo.doctor.http

import com.bridavo.doctor.bean.login.UpdateBean

/** A failure the server reported in its envelope. */
class ApiException(
    @JvmField val status: Int,
    @JvmField val msg: String?,
    @JvmField val data: Any?,
    @JvmField val updateBean: UpdateBean?,
) : Exception(msg)
