/*
 * Collects a new password twice, checks that it is not blank and that both entries match, then
 * asks PasswordViewModel to set it for the type taken from the intent. The page closes after a
 * success toast.
 */
package com.bridavo.doctor.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.common.util.ToastUtil
import app.common.core.ext.setOnThrottledClick
import app.doctor.base.data.password.viewmodel.PasswordViewModel
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySetupPasswordBinding

/** Sets a new password, typed twice: the login password for type "login", else the wallet password. */
open class SetupPasswordActivity : BaseVBActivity<ActivitySetupPasswordBinding>() {
    private val viewModel: PasswordViewModel by viewModels()
    /**
     * Read once, on first use. A missing extra becomes "pay", which takes the last title branch
     * and is passed to setPassword as the type.
     */
    private val type by lazy { intent.getStringExtra("type") ?: "pay" }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle(
            if (type == "login") "设置登录密码" else if (type == "wallet") "设置钱包密码" else "设置提现密码"
        )
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        setOnThrottledClick(binding.tvConfirm) {
            val pwd = binding.etPassword.text.toString()
            // The checks run in order, so two blank entries give the blank prompt rather than the
            // mismatch prompt. Text of only whitespace also counts as blank.
            when {
                pwd.isBlank() -> ToastUtil.show("请输入密码")
                pwd != binding.etPasswordAgain.text.toString() -> ToastUtil.show("两次输入的密码不一致")
                else -> {
                    showLoading()
                    viewModel.setPassword(type, pwd).observe(this) {
                        hideLoading()
                        // Any emitted value that is not a Throwable counts as success. On a
                        // Throwable the loading is hidden and the page stays open for another try.
                        if (it !is Throwable) {
                            ToastUtil.show("设置成功")
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** fromForget: reached from ForgetPasswordActivity once the SMS code was verified. */
        fun start(activity: Activity, fromForget: Boolean, type: String) {
            activity.startActivity(Intent(activity, SetupPasswordActivity::class.java).putExtra("type", type))
        }
    }
}
