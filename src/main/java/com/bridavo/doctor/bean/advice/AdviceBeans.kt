package com.bridavo.doctor.bean.advice

// Beans of DoctorApi whose fields no code reads.
class DoctorAdviceDetailBean
