package com.bridavo.doctor.ui.main

import android.os.Bundle
import android.webkit.WebViewClient
import app.client.core.AppConfig
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityAgreementWebViewBinding
import com.example.sodoctor.R

/** The clinic-authentication web page: the server's base URL plus the path in the clinic_auth_path setting. */
class AgreementWebViewActivity : BaseVBActivity<ActivityAgreementWebViewBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(AppConfig.getBaseUrl() + getString(R.string.clinic_auth_path))
    }
}
