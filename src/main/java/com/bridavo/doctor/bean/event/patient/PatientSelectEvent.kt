/*
 * An EventBus event carrying a chosen patient row, which may be null.
 */
package com.bridavo.doctor.bean.event.patient

import com.bridavo.doctor.bean.event.IEventBusEvent
import com.bridavo.doctor.bean.patient.PatientInfoBean

class PatientSelectEvent(val patientInfoBean: PatientInfoBean?) : IEventBusEvent
