package com.bridavo.doctor.ui.password

import android.app.Activity
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ForgetPasswordTest : ServerTest() {
    private val phone = "13800138000"

    /** Verifies the SMS code for [type] (after a wrong one) and returns the page it opens. */
    private fun verify(type: String): SetupPasswordActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ForgetPasswordActivity.start(host, type)
        val a = Robolectric.buildActivity(ForgetPasswordActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(phone, a.binding.tvPhone.text.toString())
        press(a.binding.tvNext)
        assertEquals("请输入验证码", lastToast())
        press(a.binding.tvGetCode)
        waitFor { !a.binding.tvGetCode.isEnabled }
        val code = server.lastSmsCode(phone)!!
        a.binding.etVerifyCode.setText(if (code == "000000") "111111" else "000000")
        press(a.binding.tvNext)
        waitFor { lastToast() == "验证码错误" }
        assertFalse(a.isFinishing)
        a.binding.etVerifyCode.setText(code)
        press(a.binding.tvNext)
        waitFor { a.isFinishing }
        val next = shadowOf(a).nextStartedActivity
        val cls = if (type == "pay") SetupWithdrawalPasswordActivity::class.java else SetupPasswordActivity::class.java
        assertEquals(cls.name, next.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun set(s: SetupPasswordActivity, pwd: String, again: String = pwd): String? {
        s.binding.etPassword.setText(pwd)
        s.binding.etPasswordAgain.setText(again)
        press(s.binding.tvConfirm)
        return lastToast()
    }

    @Test
    fun H4_codeVerifiedThenLoginPasswordSet() {
        val s = verify("login")
        assertEquals("两次输入的密码不一致", set(s, "abc12345", "abc1234"))
        assertEquals("密码长度为6-20位", set(s, "abc"))
        assertEquals("设置成功", set(s, "abc12345"))
        assertTrue(s.isFinishing)
    }

    @Test
    fun H4_payTypeSetsWithdrawalPassword() {
        val s = verify("pay")
        assertEquals("提现密码为6位数字", set(s, "12345a"))
        assertEquals("设置成功", set(s, "123456"))
        assertTrue(s.isFinishing)
    }
}
