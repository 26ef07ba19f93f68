/*
 * Puts EmrInfo2ReferralFragment for the patientId extra into fl_container and adds a 保存 button to
 * the title bar. Tapping it asks the fragment for buildEmrInfo and closes only on a non-null
 * result, so an incomplete form keeps the screen open.
 */
package com.bridavo.doctor.ui.referral

import android.os.Bundle
import app.common.core.ext.setOnThrottledClick
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityReferralEmrBinding
import com.bridavo.doctor.ui.emr.fragment.EmrInfo2ReferralFragment
import com.example.sodoctor.R

/** The EMR form of a referral; 保存 keeps a valid record in ReferralUtils, where AddReferralActivity reads it. */
class ReferralEmrActivity : BaseVBActivity<ActivityReferralEmrBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // A missing patientId becomes an empty string.
        val fragment = EmrInfo2ReferralFragment.newInstance(intent.getStringExtra("patientId").orEmpty(), false, false)
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        binding.titleBarView.setTitle("病历信息")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.titleBarView.rightTextView.text = "保存"
        setOnThrottledClick(binding.titleBarView.rightTextView) { if (fragment.buildEmrInfo() != null) finish() }
    }
}
