package com.bridavo.doctor.bean.msg

// Beans of DoctorApi whose fields no code reads.
class ConversationListBean
