package com.bridavo.doctor.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class PatientViewModel : BaseViewModel() {
    fun getPatientInfo(patientId: String?) = request({ doctorApi().getPatientDetail(patientId) })
}
