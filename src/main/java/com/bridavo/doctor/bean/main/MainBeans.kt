package com.bridavo.doctor.bean.main

/** One row of the Mine menu. */
data class MineMenuItemBean(@JvmField val icon: Int, @JvmField val title: String)

// Beans of DoctorApi whose fields no code reads.
class BannerBean
class CustomerServiceUrlBean
class ImUserInfoBean
