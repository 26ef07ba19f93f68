/*
 * Drives the message-screen popups on the shared test host and logs each listener callback into
 * got. Each test ends by comparing the callback order with whether the popup is still showing. The
 * phone popup is checked for its prefilled number and its two refusal toasts. The call notice and
 * delete-session popups are checked for their text and their callbacks.
 */
package com.bridavo.doctor.ui.msg.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bridavo.doctor.testing.ServerTest
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test

class MsgPopupsTest : ServerTest() {
    /**
     * Callback log for the popups of one test; JUnit builds a new instance per test method, so
     * each test starts with it empty.
     */
    private val got = mutableListOf<String>()

    @Test
    fun C2_changePhoneChecksTheNumber() {
        val p = show(ChangePhoneConfirmPopupView(host, "13800138000", object : ChangePhoneConfirmPopupView.ChangePhoneListener {
            override fun onCancel() { got.add("cancel") }
            override fun onConfirm(phone: String) { got.add(phone) }
        }))
        val et = p.findViewById<EditText>(R.id.et_phone)
        assertEquals("13800138000", et.text.toString())
        // An empty number and a too-short number each give their own toast and leave the popup
        // open, so onConfirm is never logged for them.
        for ((text, toast) in listOf("" to "请输入电话号码", "1380013" to "电话号码不合规")) {
            et.setText(text)
            p.findViewById<View>(R.id.tv_confirm).performClick()
            assertEquals(toast to true, lastToast() to p.isShow)
        }
        et.setText("13912345678")
        p.findViewById<View>(R.id.tv_confirm).performClick()
        // The popup is shown again so that the cancel tap reaches a showing popup after the
        // confirm.
        show(p).findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(listOf("13912345678", "cancel") to false, got to p.isShow)
    }

    @Test
    fun C2_callNoticeAndDeleteSession() {
        val p = show(PhoneConfirmPopupView(host, "95013", object : PhoneConfirmPopupView.PhoneConfirmListener {
            override fun onCancel() { got.add("cancel") }
            override fun onConfirm() { got.add("call") }
        }))
        assertEquals("根据通信隐私协议，请使用 95013 向患者拨打电话；", p.findViewById<TextView>(R.id.tv_content).text.toString())
        p.findViewById<View>(R.id.tv_confirm).performClick()
        show(p).findViewById<View>(R.id.tv_cancel).performClick()
        val d = show(DeleteSessionPopupView(host) { got.add("delete") }, anchor)
        d.findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(listOf("call", "cancel", "delete"), got)
        assertEquals(false to false, p.isShow to d.isShow)
    }
}
