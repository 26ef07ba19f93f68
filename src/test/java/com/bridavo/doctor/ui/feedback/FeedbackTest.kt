/*
 * Runs the feedback flow end to end. FeedBackActivity submits the text with two pictures,
 * FeedBackRecordActivity lists the new entry, and FeedbackDetailActivity shows its text, type and
 * both pictures. The pictures come from answering the screen's pick request with a ClipData of two
 * files written to the cache. The last block adds copies to the server's feedback list so that a
 * second page exists, then checks paging across a failed load-more.
 */
package com.bridavo.doctor.ui.feedback

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.follow
import com.bridavo.doctor.testing.launch
import com.bridavo.doctor.testing.calm
import com.bridavo.doctor.testing.rowsAfterFailedLoadMore
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.testing.withCopies
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class FeedbackTest : ServerTest() {
    @Test
    fun H1_H2_feedbackWithPicturesAppearsInRecordsAndDetail() {
        val a = launch<FeedBackActivity> { FeedBackActivity.start(it) }
        tap(a, "反馈记录")
        // The record link only starts an activity; that activity is not built here.
        assertEquals(FeedBackRecordActivity::class.java.name, nextStarted(a))
        val content = a.findViewById<EditText>(R.id.et_content)
        content.setText("  ")
        tap(a, "提交")
        assertEquals("请输入反馈内容", lastToast())
        // Blank content shows a toast and the screen stays open.
        assertFalse(a.isFinishing)
        content.setText("希望支持语音输入")
        tap(a, "添加图片")
        // The picker was started for a result; answering with this same intent sends the result
        // back to the screen.
        val pick = shadowOf(a).nextStartedActivityForResult
        val uris = (1..2).map { Uri.fromFile(File(a.cacheDir, "p$it.jpg").apply { writeBytes(byteArrayOf(1, 2)) }) }
        // Two ClipData items, the form a multi-select pick result takes.
        val data = Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data)
        settle()
        tap(a, "提交")
        waitFor { a.isFinishing }
        // A new record screen loads from the server, so it lists the submitted entry next to the
        // one already there.
        val r = Robolectric.buildActivity(FeedBackRecordActivity::class.java).setup().get()
        waitFor { r.findText("希望支持语音输入") != null && r.findText("希望增加处方模板") != null }
        tap(r, "希望支持语音输入")
        val d = follow<FeedbackDetailActivity>(r)
        waitFor { d.binding.tvFeedbackInfo.text.toString() == "希望支持语音输入" }
        assertEquals("功能建议", d.binding.tvType.text.toString())
        assertEquals(2, d.binding.rvPics.adapter?.itemCount)
        // a failed load-more keeps the page: the next one still brings row 21
        withCopies("feedbacks", 19) {
            // The 19 copies bring the list to 21 entries, and the first load does not hold all of
            // them, so row 21 only comes with a load-more.
            val all = Robolectric.buildActivity(FeedBackRecordActivity::class.java).setup().get().also { calm() }
            assertEquals(21, rowsAfterFailedLoadMore(all.findViewById(R.id.include_list)))
        }
    }
}
