package com.bridavo.doctor.ui.followup.care

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.followup.adapter.FollowCareRemindAdapter
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FollowCareRemindTest : ServerTest() {
    @Test
    fun H5_addAndDeleteReminders() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FollowCareRemindMangerActivity.start(host, "1")
        val a = Robolectric.buildActivity(FollowCareRemindMangerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val ad = a.binding.includeList.rvList.adapter as FollowCareRemindAdapter
        fun rows() = ad.data.map { it.content }
        waitFor { rows() == listOf("记得按时服药", "注意休息，清淡饮食") }
        press(a.binding.tvAddRemind)
        press(a, "确定")
        assertEquals("请输入提醒内容", lastToast())
        a.findViewById<EditText>(R.id.et_input).setText("多喝温水")
        press(a, "确定")
        waitFor { rows() == listOf("多喝温水", "记得按时服药", "注意休息，清淡饮食") }
        fun delete(content: String) {
            val i = rows().indexOf(content)
            press(a.binding.includeList.rvList.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_delete))
        }
        delete("记得按时服药")
        assertEquals("随访计划模板/正在进行的随访任务中已引用该内容，暂不可删除。", lastToast())
        delete("多喝温水")
        waitFor { rows() == listOf("记得按时服药", "注意休息，清淡饮食") }
    }
}
