package com.bridavo.doctor.bean.wallet

// Beans of DoctorApi whose fields no code reads.
class BankCardInfoBean
class WalletBalanceDetailBean
class WalletBillFlowBean
class WalletCashInfoBean
class WechatBindBean
class WechatBindStatusBean
