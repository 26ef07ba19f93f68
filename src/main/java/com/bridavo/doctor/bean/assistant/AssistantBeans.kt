package com.bridavo.doctor.bean.assistant

// Beans of DoctorApi whose fields no code reads.
class AssistantBean
class AssistantNoticeBindBean
