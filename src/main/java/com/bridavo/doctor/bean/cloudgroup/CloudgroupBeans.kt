package com.bridavo.doctor.bean.cloudgroup

// Beans of DoctorApi whose fields no code reads.
class ClinicListBean
class GroupDetailBean
class GroupFoldNumBean
class MemberListBean
class PlatformDoctorInfoBean
