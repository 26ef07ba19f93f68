package com.bridavo.doctor.bean.register

// Beans of DoctorApi whose fields no code reads.
class RegisterDetailBean
class RegisterOrderListBean
class RegisterPresBean
