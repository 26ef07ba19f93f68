/*
 * Checks the care-reminder screen for the follow-up with id "1". Adding a reminder puts it at the
 * top of the list, an empty reminder is refused, a reminder used elsewhere cannot be deleted, and
 * paging survives a failed load-more. rows() reads the adapter's data instead of the views, so the
 * waits compare server content even for rows that are not laid out.
 */
package com.bridavo.doctor.ui.followup.care

import android.view.View
import android.widget.EditText
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.launch
import com.bridavo.doctor.testing.rowsAfterFailedLoadMore
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.testing.withCopies
import com.bridavo.doctor.ui.followup.adapter.FollowCareRemindAdapter
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test

class FollowCareRemindTest : ServerTest() {
    @Test
    fun H5_addAndDeleteReminders() {
        val a = launch<FollowCareRemindMangerActivity> { FollowCareRemindMangerActivity.start(it, "1") }
        val ad = a.binding.includeList.rvList.adapter as FollowCareRemindAdapter
        fun rows() = ad.data.map { it.content }
        waitFor { rows() == listOf("记得按时服药", "注意休息，清淡饮食") }
        tap(a.binding.tvAddRemind)
        // Confirming with no text only shows a toast.
        tap(a, "确定")
        assertEquals("请输入提醒内容", lastToast())
        a.findViewById<EditText>(R.id.et_input).setText("多喝温水")
        tap(a, "确定")
        waitFor { rows() == listOf("多喝温水", "记得按时服药", "注意休息，清淡饮食") }
        // The position is looked up by content each time, because rows shift after every add or
        // delete.
        fun delete(content: String) {
            val i = rows().indexOf(content)
            tap(a.binding.includeList.rvList.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_delete))
        }
        delete("记得按时服药")
        // The server refuses to delete this reminder, and the list keeps it.
        assertEquals("随访计划模板/正在进行的随访任务中已引用该内容，暂不可删除。", lastToast())
        delete("多喝温水")
        waitFor { rows() == listOf("记得按时服药", "注意休息，清淡饮食") }
        // a failed load-more keeps the page: the next one still brings row 21
        withCopies("cares", 19) {
            // The 19 copies of the last entry and the two rows left after the delete make 21 rows.
            val all = launch<FollowCareRemindMangerActivity> { FollowCareRemindMangerActivity.start(it, "1") }
            assertEquals(21, rowsAfterFailedLoadMore(all.binding.includeList.refreshLayout))
        }
    }
}
