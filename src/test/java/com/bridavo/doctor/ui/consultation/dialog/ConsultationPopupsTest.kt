/*
 * Tests the consultation popups on their own. Each popup is shown on the host activity through
 * ServerTest.show, its views are clicked directly, and every value a callback hands back is
 * appended to got. The order of all callbacks in a test can then be checked in one assertion.
 * Covered here are the apply-reason check and trimming, the room action list, the top-set label
 * for each flag, the cancel-manage popup and the codes of the verify-method popup.
 */
package com.bridavo.doctor.ui.consultation.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridavo.doctor.testing.ServerTest
import com.example.sodoctor.R
import g.app.core.ui.consult.model.BottomListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ConsultationPopupsTest : ServerTest() {
    /**
     * JUnit builds a new instance for each test method, so got starts empty in each test.
     */
    private val got = mutableListOf<Any>()

    @Test
    fun C1_applyRefusesBlankReasonThenSendsTrimmed() {
        val p = show(ApplyVerifyPopup(host) { got.add(it) })
        val reason = p.findViewById<EditText>(R.id.et_apply_reason)
        reason.setText("   ")
        p.findViewById<View>(R.id.tv_send).performClick()
        // A reason made only of spaces shows a toast, keeps the popup open and calls nothing.
        assertEquals(Triple("请填写申请原因", true, listOf<Any>()), Triple(lastToast(), p.isShow, got))
        reason.setText(" 希望参与会诊 ")
        p.findViewById<View>(R.id.tv_send).performClick()
        // The spaces around the reason are removed before the callback gets it, and the popup
        // closes.
        assertEquals(listOf<Any>("希望参与会诊") to false, got to p.isShow)
    }

    @Test
    fun C1_roomActionsHandBackTheChoice() {
        val items = listOf(BottomListItem("设为管理员"), BottomListItem("移出房间"))
        val rooms = show(RoomBottomListPopup(host, items) { got.add(it) })
        val rv = rooms.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(listOf("设为管理员", "移出房间"), rowTexts(rv, R.id.tv_item))
        tapRow(rv, 1)
        assertEquals(listOf<Any>(items[1]) to false, got to rooms.isShow)

        // This popup is shown at the anchor view, as the app places this kind of popup next to a
        // view.
        val top = show(TopSetPopupView(host, true) { got.add("top") }, anchor)
        assertEquals("取消置顶", top.findViewById<TextView>(R.id.tv_to_top).text)
        assertEquals("置顶该诊室", show(TopSetPopupView(host, false) {}, anchor).findViewById<TextView>(R.id.tv_to_top).text)
        top.findViewById<View>(R.id.tv_to_top).performClick()
        val cancel = show(MangerCancelPopupView(host) { got.add("cancel") }, anchor)
        // Two clicks are made, yet got holds only one "cancel" afterwards.
        repeat(2) { cancel.findViewById<View>(R.id.tv_cancel_manage).performClick() }
        assertEquals(listOf(items[1], "top", "cancel"), got)
        assertFalse(cancel.isShow)

        val verify = VerifyMethodChangePopup(host) { got.add(it) }
        // The same popup instance is shown again before each click, and every click, tv_cancel
        // included, closes it.
        for (id in listOf(R.id.tv_auto_verify, R.id.tv_forbid_join, R.id.tv_manger_verify, R.id.tv_cancel)) {
            show(verify).findViewById<View>(id).performClick()
            assertFalse(verify.isShow)
        }
        // Four clicks add exactly 1, 2 and 3, in that order, after the first three entries, so one
        // of the four options adds nothing.
        assertEquals(listOf<Any>(1, 2, 3), got.drop(3))
    }
}
