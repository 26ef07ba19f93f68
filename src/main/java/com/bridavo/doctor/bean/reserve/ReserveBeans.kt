package com.bridavo.doctor.bean.reserve

// Beans of DoctorApi whose fields no code reads.
class ReserveActivityBean
class ReserveOrderDetailBean
