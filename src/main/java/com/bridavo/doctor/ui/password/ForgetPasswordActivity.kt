/*
 * Runs the verification-code step of a password reset for the phone number stored in UserSession,
 * with a "type" extra choosing the flow. Tapping "get code" asks the view model to send a code. A
 * non-null result disables that button and starts a 60-step countdown that enables it again.
 * Tapping "next" checks the entered code. A non-null result opens the matching set-password screen
 * and closes this one. Loading is shown before each request and hidden when its result arrives.
 */
package com.bridavo.doctor.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.UserSession
import app.doctor.base.data.password.viewmodel.PasswordViewModel
import app.common.core.ext.setOnThrottledClick
import app.base.common.util.ToastUtil
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityForgetPasswordBinding
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPasswordActivity : BaseVBActivity<ActivityForgetPasswordBinding>() {
    private var timerJob: Job? = null
    private val viewModel: PasswordViewModel by viewModels()

    private val typeArg: String by lazy {
        intent.getStringExtra("type") ?: ""
    }

    /**
     * Turns the type extra into the numeric code sent with each request; for example, "wallet"
     * gives 9. A missing or unknown type gives null, and then both buttons do nothing.
     */
    private val typeCode: Int? by lazy {
        when (typeArg) {
            "login" -> {
                8
            }

            "pay" -> {
                7
            }

            "wallet" -> {
                9
            }

            else -> {
                null
            }
        }
    }

    companion object {
        /**
         * @param type login:登录 pay:支付 wallet:钱包
         */
        fun start(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, ForgetPasswordActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            // The requests read the phone number back from this TextView, not from UserSession.
            tvPhone.text = UserSession.getPhone()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            setOnThrottledClick(tvGetCode, tvNext, block = {
                when (it) {
                    tvGetCode -> {
                        typeCode?.let { codeType ->
                            showLoading()
                            viewModel.sendVerifyCode(tvPhone.text.toString(), codeType)
                        }
                    }

                    tvNext -> {
                        val verifyCode = etVerifyCode.text.toString()
                        // A blank code is rejected locally with a toast, so no loading is shown
                        // and no request is sent.
                        if (verifyCode.isBlank()) {
                            ToastUtil.show("请输入验证码")
                            return@setOnThrottledClick
                        }
                        typeCode?.let { codeType ->
                            showLoading()
                            viewModel.checkVerifyCode(tvPhone.text.toString(), verifyCode, codeType)
                        }
                    }
                }
            })
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.run {
            sendCodeResult.observe(this@ForgetPasswordActivity) {
                hideLoading()
                // A null result leaves the button enabled and no timer running, but loading is
                // hidden either way.
                if (it != null) {
                    binding.tvGetCode.isEnabled = false
                    startTimer()
                }
            }
            checkCodeResult.observe(this@ForgetPasswordActivity) {
                hideLoading()
                if (it != null) {
                    // The "pay" type goes to the withdrawal-password screen. Every other type goes
                    // to SetupPasswordActivity with the type passed along.
                    if (typeArg == "pay") {
                        startActivity(Intent(this@ForgetPasswordActivity,SetupWithdrawalPasswordActivity::class.java))
                    } else {
                        SetupPasswordActivity.start(this@ForgetPasswordActivity, true, typeArg)
                    }
                    finish()
                }
            }
        }
    }

    private fun startTimer() {
        // Any earlier countdown is cancelled first, so two jobs never write to the button at once.
        timerJob?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
        // The loop runs on the IO dispatcher, so each change to the view is posted with
        // runOnUiThread.
        timerJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Step i shows 59 - i: "59秒后重试" at i = 0, then 1 at i = 58. At i = 59 it briefly sets
            // 0, then enables the button again with its original text, about 59 seconds after the
            // start.
            for (i in 0 until 60) {
                runOnUiThread {
                    binding.run {
                        tvGetCode.run {
                            text =
                                String.format("%s秒后重试", 59 - i)
                            if (i == 59) {
                                isEnabled = true
                                text = "获取验证码"
                            }
                        }
                    }
                }
                delay(1000)
            }
        }
    }
}
