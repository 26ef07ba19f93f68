/*
 * Reports that a prescription push succeeded, putting the charge code from the intent into the
 * tip. The title-bar back button and the done button both just close the page.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityPayResultBinding

/** The prescription was pushed to the HIS: its charge code, and 完成 to close. */
class HisPaySuccessActivity : BaseVBActivity<ActivityPayResultBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("推送成功")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // A missing hisPayCode extra leaves empty parentheses rather than the word null.
        binding.tvTip.text = "推送成功（收费编码${intent.getStringExtra("hisPayCode") ?: ""}）"
        binding.tvDone.setOnClickListener { finish() }
    }

    companion object {
        fun start(activity: Activity?, hisPayCode: String?) {
            activity?.startActivity(Intent(activity, HisPaySuccessActivity::class.java).putExtra("hisPayCode", hisPayCode))
        }
    }
}
