/*
 * Runs the forgot-password flow against the test server. verify opens ForgetPasswordActivity for a
 * type, reads the SMS code the server recorded for the fixed phone and submits it, then follows on
 * to the password page. set fills in and confirms that page. The login and pay types reach
 * different setup pages and apply different password rules.
 */
package com.bridavo.doctor.ui.password

import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.follow
import com.bridavo.doctor.testing.launch
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.ui.wallet.SetupWithdrawalPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ForgetPasswordTest : ServerTest() {
    private val phone = "13800138000"

    /** Verifies the SMS code for [type] (after refusing no code and a wrong one if [refusals]) and returns the page it opens. */
    private fun verify(type: String, refusals: Boolean = false): SetupPasswordActivity {
        val a = launch<ForgetPasswordActivity> { ForgetPasswordActivity.start(it, type) }
        assertEquals(phone, a.binding.tvPhone.text.toString())
        if (refusals) {
            tap(a.binding.tvNext)
            assertEquals("请输入验证码", lastToast())
        }
        tap(a.binding.tvGetCode)
        // The code button turns disabled once a code is sent, so the server's code is read only
        // after that point.
        waitFor { !a.binding.tvGetCode.isEnabled }
        val code = server.lastSmsCode(phone)!!
        if (refusals) {
            // Picks whichever six-digit code differs from the real one, so the wrong-code toast is
            // certain.
            a.binding.etVerifyCode.setText(if (code == "000000") "111111" else "000000")
            tap(a.binding.tvNext)
            waitFor { lastToast() == "验证码错误" }
            assertFalse(a.isFinishing)
        }
        a.binding.etVerifyCode.setText(code)
        tap(a.binding.tvNext)
        waitFor { a.isFinishing }
        val cls = if (type == "pay") SetupWithdrawalPasswordActivity::class.java else SetupPasswordActivity::class.java
        return follow<SetupPasswordActivity>(a).also { assertEquals(cls.name, it.javaClass.name) }
    }

    /**
     * Returns the latest toast after confirming, which the tests compare with each rule's message.
     */
    private fun set(s: SetupPasswordActivity, pwd: String, again: String = pwd): String? {
        s.binding.etPassword.setText(pwd)
        s.binding.etPasswordAgain.setText(again)
        tap(s.binding.tvConfirm)
        return lastToast()
    }

    @Test
    fun H4_codeVerifiedThenLoginPasswordSet() {
        val s = verify("login", true)
        // A mismatch is refused before the length rule is checked, and "abc" at three characters
        // is below the 6 to 20 range.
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
