package com.bridavo.doctor.common

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel

/** A BaseVBActivity whose subclass builds the binding itself. */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVBActivity<VB>() {
    val mBinding: VB get() = binding
    abstract override fun createBinding(inflater: LayoutInflater): VB
}
