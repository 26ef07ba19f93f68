/*
 * Shows each recipe popup on the shared test host, taps its views and checks three things: what
 * the popup hands back through its callback, the last toast, and whether the popup is still shown.
 * Each test builds its popup with a lambda that stores the handed-back value in a local variable,
 * and the assertions read that variable. Several tests show the same popup instance a second time
 * so that a different button can be checked on it.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.view.View
import android.widget.TextView
import app.shared.core.ui.recipe.dosage.DosageFormItem
import com.bridavo.doctor.bean.his.PayMethodBean
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.bean.recipe.common.CommonDrugTypeBean
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.findText
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.ui.recipe.commonrecipe.DosageFormSelectPopupView
import com.bridavo.doctor.ui.recipe.zhong.ProcessMethodPopup
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class RecipePopupsTest : ServerTest() {
    /**
     * Passes each name's position in the argument list as the first constructor value, so
     * types("感冒", "咳嗽") gives beans (0, "感冒") and (1, "咳嗽").
     */
    private fun types(vararg names: String) = names.mapIndexed { i, n -> CommonDrugTypeBean(i, n) }

    @Test
    fun P10_commonDrugTypeBottomPicksUpToThree() {
        val all = types("感冒", "咳嗽", "脾胃", "妇科")
        val chosen = mutableListOf<CommonDrugTypeBean>()
        var result: Any? = null
        val p = show(CommonDrugTypeBottomPopupView(host, all, chosen) { result = it })
        // Completing with nothing chosen is refused: only a toast appears, and result stays null.
        tap(p.findViewById<View>(R.id.tv_complete))
        assertEquals("请选择分类", lastToast())
        // Four names are tapped but only three are allowed, so the fourth tap is refused and the
        // first three stay chosen.
        listOf("感冒", "咳嗽", "脾胃", "妇科").forEach { tap(p, it) }
        assertEquals("最多只能选择3个", lastToast())
        tap(p.findViewById<View>(R.id.tv_complete))
        assertEquals(all.take(3), result)
        // Besides the callback, the list passed into the popup is filled in place with the same
        // three picks.
        assertEquals(all.take(3), chosen)
        assertFalse(p.isShow)
        show(p)
        // The add-sort button reports the string "addType" through the same callback, which is why
        // result is typed Any?.
        tap(p.findViewById<View>(R.id.tv_add_sort))
        assertEquals("addType", result)
    }

    @Test
    fun P10_commonDrugTypeMarksCurrentAndPicks() {
        var picked: CommonDrugTypeBean? = null
        val p = show(CommonDrugTypePopupView(host, "咳嗽", types("感冒", "咳嗽")) { picked = it }, anchor)
        // The row is the parent of the name's text view, and its select flag is visible for the
        // name passed in as current.
        val row = findText(p, "咳嗽")!!.parent as View
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_select_flag).visibility)
        tap(p, "感冒")
        assertEquals("感冒", picked?.typeName)
        assertFalse(p.isShow)
    }

    @Test
    fun P10_instructionsShowHtmlAndClose() {
        val p = show(InstructionsXiPopupView(host, "<b>用法</b>：口服"))
        // The HTML tags are dropped and only their text is kept.
        assertEquals("用法：口服", p.findViewById<TextView>(R.id.tv_instruction).text.toString())
        tap(p.findViewById<View>(R.id.iv_close))
        assertFalse(p.isShow)
    }

    @Test
    fun P10_processMethodConfirmClearAndNone() {
        val methods = listOf(ProcessMethodBean(1, "代煎", "每剂2袋"), ProcessMethodBean(2, "打粉", "细粉"))
        var checked: ProcessMethodBean? = null
        val p = show(ProcessMethodPopup(host, methods) { checked = it })
        tap(p, "打粉")
        tap(p.findViewById<View>(R.id.tv_confirm))
        assertEquals(methods[1], checked)
        show(p)
        // Clear hands null back through the callback, which overwrites the earlier pick.
        tap(p.findViewById<View>(R.id.tv_clear))
        assertNull(checked)
        // With no methods, the confirm button reads 返回 and the empty-state text is shown.
        val none = show(ProcessMethodPopup(host, emptyList()) { checked = it })
        assertEquals("返回", none.findViewById<TextView>(R.id.tv_confirm).text.toString())
        assertNotNull(findText(none, "暂无加工方法"))
    }

    @Test
    fun P10_dosageFormListsByType() {
        var picked: DosageFormItem? = null
        // For type 1 the list has no 西药/中成药 entry, while type 0 does; the callback returns true
        // here, and the popup closes after the pick.
        val chinese = show(DosageFormSelectPopupView(host, 1) { picked = it; true }, anchor)
        assertNull(findText(chinese, "西药/中成药"))
        tap(chinese, "中药饮片")
        assertEquals("YP", picked?.code)
        assertFalse(chinese.isShow)
        assertNotNull(findText(show(DosageFormSelectPopupView(host, 0) { true }, anchor), "西药/中成药"))
    }

    @Test
    fun P10_payMethodPicksAndCancels() {
        var picked: PayMethodBean? = null
        val p = show(PayMethodPopupView(host, listOf(PayMethodBean("1", "现金"), PayMethodBean("2", "医保卡"))) { picked = it })
        tap(p, "医保卡")
        assertEquals("2", picked?.payMethodCode)
        show(p)
        tap(p.findViewById<View>(R.id.tv_cancel))
        assertFalse(p.isShow)
    }
}
