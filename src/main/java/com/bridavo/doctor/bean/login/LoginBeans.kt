package com.bridavo.doctor.bean.login

// Beans of DoctorApi whose fields no code reads.
class DoLoginBean
class LoginInfo
class UpdateBean
