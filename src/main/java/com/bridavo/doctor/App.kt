package com.bridavo.doctor

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/** The app: initialises blankj utilcode (toasts, top activity, network state) and MMKV. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
    }
}
