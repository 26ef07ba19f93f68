/*
 * Loads a referral by the id extra through ReferralViewModel and writes patient, phone, reason and
 * suggestion into one text view. Only after that does it show the 服务订单 action, which opens
 * ServiceOrderDetailActivity for the referral's trasOrderId. The start method sets the id extra.
 */
package com.bridavo.doctor.ui.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.common.core.ext.setOnThrottledClick
import com.bridavo.doctor.bean.referral.ReferralInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySimpleDetailBinding
import com.bridavo.doctor.ui.treatment.ServiceOrderDetailActivity
import lib.shared.core.viewmodel.ReferralViewModel

/** One referral, with a link to its service order. */
class ReferralDetailActivity : BaseVBActivity<ActivitySimpleDetailBinding>() {
    private val viewModel by viewModels<ReferralViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("转诊详情")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.tvAction.text = "服务订单"
        viewModel.getReferralDetail(intent.getStringExtra("id")).observe(this) { r ->
            if (r !is ReferralInfoBean) return@observe
            // A null reason or suggestion prints as empty. A null name or phone goes through the
            // template, so it prints as the text "null".
            binding.tvContent.text = "患者：${r.patientName}\n电话：${r.patientPhone}\n转诊原因：${r.reason ?: ""}\n转诊建议：${r.suggestion ?: ""}"
            // The action is made visible only once a ReferralInfoBean arrives. Any other result
            // returns early and leaves it unchanged.
            binding.tvAction.isVisible = true
            // The click uses this emission's r. A later emission replaces the listener with the
            // newer bean.
            setOnThrottledClick(binding.tvAction) { ServiceOrderDetailActivity.start(this, r.trasOrderId) }
        }
    }

    companion object {
        fun start(activity: Activity?, id: String?) {
            activity?.startActivity(Intent(activity, ReferralDetailActivity::class.java).putExtra("id", id))
        }
    }
}
