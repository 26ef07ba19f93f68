package com.bridavo.doctor.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.bridavo.doctor.bean.login.UpdateBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityAppUpdateBinding

/** Says a newer version is required; forced (flag false), it has no close button and ignores back. */
class AppUpdateActivity : BaseVBActivity<ActivityAppUpdateBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        val closable = intent.getBooleanExtra("flag", false)
        binding.tvClose.isVisible = closable
        binding.tvClose.setOnClickListener { finish() }
        if (!closable) onBackPressedDispatcher.addCallback(this) {}
    }

    companion object {
        /** update: the server's version info (no fields are known). */
        @JvmStatic
        fun start(activity: Activity?, update: UpdateBean?, flag: Boolean) {
            activity?.startActivity(Intent(activity, AppUpdateActivity::class.java).putExtra("flag", flag))
        }
    }
}
