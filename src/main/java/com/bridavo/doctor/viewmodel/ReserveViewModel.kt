/*
 * Binds a reserve order to a prescription through send.
 */
package com.bridavo.doctor.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class ReserveViewModel : BaseViewModel() {
    fun updateReserve(reserveOrderSn: String?, presId: String?) =
        send({ doctorApi().bindReservePrescription(reserveOrderSn, presId) })
}
