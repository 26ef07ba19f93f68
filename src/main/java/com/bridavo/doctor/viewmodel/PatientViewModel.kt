/*
 * Patient requests to doctorApi, each wrapped by BaseViewModel.request.
 */
package com.bridavo.doctor.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class PatientViewModel : BaseViewModel() {
    fun getPatientInfo(patientId: String?) = request({ doctorApi().getPatientDetail(patientId) })

    /**
     * Always asks for page 1 with 100 rows, so at most 100 matches come back.
     */
    fun listPatients(searchText: String) =
        request({ doctorApi().listPatients(buildParams("pageNo" to 1, "pageSize" to 100, "searchText" to searchText)) })
}
