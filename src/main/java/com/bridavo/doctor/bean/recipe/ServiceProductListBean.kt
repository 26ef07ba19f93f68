package com.bridavo.doctor.bean.recipe

import android.os.Parcelable
import com.bridavo.doctor.bean.treatment.ServiceProductBean
import kotlinx.parcelize.Parcelize

/** The service items chosen for a recipe or referral. */
@Parcelize
data class ServiceProductListBean(var productList: MutableList<ServiceProductBean>? = null) : Parcelable
