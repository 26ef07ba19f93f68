package com.bridavo.doctor.bean.ask

// Beans of DoctorApi whose fields no code reads.
class AskOrderListBean
class HomeStateBean
class IccPerHisInfoBean
class ReceiveAskRespBean
