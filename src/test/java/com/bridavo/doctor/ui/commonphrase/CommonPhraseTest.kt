/*
 * Takes one phrase through the title-picker popup, the phrase popup and the edit screen, all
 * against the server. PhraseSelectTitlePopupView saves its given text under the chosen title.
 * CommonPhrasePopupView lists phrases by title, and its edit button opens
 * CommonPhraseEditActivity, where phrases are added and edited. Back on the host, the popup's list
 * shows those changes, and tapping a phrase passes it to the callback and closes the popup. Each
 * step first waits for server text to appear, because answers arrive on other threads.
 */
package com.bridavo.doctor.ui.commonphrase

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.follow
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.ui.commonphrase.dialog.CommonPhrasePopupView
import com.bridavo.doctor.ui.commonphrase.dialog.PhraseSelectTitlePopupView
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

class CommonPhraseTest : ServerTest() {
    @Test
    fun H6_phrasesByTitleSaveAddEditAndPick() {
        val a = host
        val t = PhraseSelectTitlePopupView(a, "注意保暖")
        XPopup.Builder(a).asCustom(t).show()
        // Tapping is only possible once the popup has loaded the titles from the server.
        waitFor { a.findText("处置意见") != null }
        tap(a, "处置意见")
        tap(a, "确认")
        waitFor { !t.isShow }
        assertEquals("添加常用语成功", lastToast())
        var picked: String? = null
        val p = CommonPhrasePopupView(a) { picked = it.content }
        XPopup.Builder(a).asCustom(p).show()
        waitFor { a.findText("咳嗽三天，伴咽痛") != null }
        tap(a, "处置意见")
        waitFor { a.findText("注意保暖") != null }
        tap(a, "编辑")
        // The edit button starts an activity from the host, so follow builds it and lets its first
        // load settle.
        val e = follow<CommonPhraseEditActivity>(a)
        waitFor { e.findText("咳嗽三天，伴咽痛") != null }
        tap(e, "医嘱")
        waitFor { e.findText("一周后复诊") != null }
        tap(e, "添加常用语")
        assertNotNull(e.findText("添加【医嘱】常用语"))
        tap(e, "确认添加")
        // An empty input is refused with a toast, and no phrase is added.
        assertEquals("请填写常用语", lastToast())
        e.findViewById<EditText>(R.id.et_input).setText("清淡饮食")
        tap(e, "确认添加")
        waitFor { e.findText("清淡饮食") != null }
        var row = e.findText("一周后复诊")!!
        // Climbs from the matched text up to the row whose parent is the RecyclerView, so that
        // this row's own edit button is found rather than another row's.
        while (row.parent !is RecyclerView) row = row.parent as View
        tap(row.findViewById<View>(R.id.tv_edit))
        assertEquals("一周后复诊", e.findViewById<EditText>(R.id.et_input).text.toString())
        e.findViewById<EditText>(R.id.et_input).setText("两周后复诊")
        tap(e, "确认修改")
        waitFor { e.findText("两周后复诊") != null && e.findText("一周后复诊") == null }
        // This is the host's popup again, which must now show the phrase edited on the other
        // screen.
        tap(a, "医嘱")
        waitFor { a.findText("两周后复诊") != null }
        tap(a, "清淡饮食")
        assertEquals("清淡饮食", picked)
        assertFalse(p.isShow)
        settle()
        // After the popup closes, no fragment is left on the host activity.
        assertEquals(emptyList<Any>(), a.supportFragmentManager.fragments)
    }
}
