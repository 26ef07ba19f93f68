package com.bridavo.doctor.bean.address

// Beans of DoctorApi whose fields no code reads.
class AddressListBean
