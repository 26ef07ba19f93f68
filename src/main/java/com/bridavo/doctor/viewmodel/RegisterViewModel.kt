/*
 * Binds a register order to a prescription through send.
 */
package com.bridavo.doctor.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class RegisterViewModel : BaseViewModel() {
    fun saveRegister(registerOrderSn: String?, presId: String?) =
        send({ doctorApi().bindRegisterPrescription(registerOrderSn, presId) })
}
