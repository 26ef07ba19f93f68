package com.bridavo.doctor.bean.password

// Beans of DoctorApi whose fields no code reads.
class CheckPasswordSettingResp
