/*
 * Checks four organization pickers: the switch list, the bottom change list, the drop-down and the
 * recipe organization choice. Each is fed a slice of one six-item list, and each reports the
 * tapped OrgInfoBean into got. A tap on a row in the first three hands back that row's bean and
 * closes the popup. The recipe choice only marks the tapped row and reports it when confirm is
 * tapped.
 */
package com.bridavo.doctor.ui.org.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.main.OrgChangeActivity
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test

class OrgPopupsTest : ServerTest() {
    /**
     * Six organizations with ids 301 to 306 and codes ORG301 to ORG306; only the second has 0 in
     * its last field, and it is the one row whose tv_is_settled badge the recipe choice shows.
     */
    private val orgs = (1..6).map { OrgInfoBean(300L + it, "ORG30$it", "诊所$it", if (it == 2) 0 else 1) }
    private val got = mutableListOf<OrgInfoBean>()

    @Test
    fun C3_switchListShowsFiveAndMoreOpensOrgChange() {
        val p = show(OrgSwitchBottomListPopup(host, orgs) { got.add(it) })
        val rv = p.findViewById<RecyclerView>(R.id.rv_list)
        // With six items only the first five rows are listed and fl_more stays visible; the
        // five-item popup below is expected to hide fl_more.
        assertEquals(orgs.take(5).map { it.organizationName }, rowTexts(rv, R.id.tv_item))
        tapRow(rv, 1)
        assertEquals(listOf(orgs[1]) to false, got to p.isShow)
        show(p).findViewById<View>(R.id.fl_more).performClick()
        // More closes the popup and starts OrgChangeActivity on the host.
        assertEquals(OrgChangeActivity::class.java.name to false, nextStarted(host) to p.isShow)
        val five = show(OrgSwitchBottomListPopup(host, orgs.take(5), null))
        assertEquals(View.GONE, five.findViewById<View>(R.id.fl_more).visibility)
    }

    @Test
    fun C3_choiceListsHandBackTheTappedOrg() {
        val bottom = ChangeOrgBottomPopupView(host).apply { itemSelectListener = { got.add(it) }; setNewData(orgs.take(2)) }
        val drop = OrgChoiceDropDownPopupView(host).apply { itemSelectListener = { got.add(it) }; setNewData(orgs.take(3)) }
        // The same row checks run on both lists; the drop-down is shown against anchor and the
        // bottom list without one.
        for ((p, n) in listOf(show(bottom) to 2, show(drop, anchor) to 3)) {
            val rv = p.findViewById<RecyclerView>(R.id.rv_content)
            assertEquals(orgs.take(n).map { it.organizationName }, rowTexts(rv, R.id.tv_item))
            tapRow(rv, 1)
            assertEquals(false, p.isShow)
        }
        show(bottom).findViewById<View>(R.id.iv_cancel).performClick()
        // Cancel closes the bottom list without a callback, so the log holds only the two row-1
        // picks.
        assertEquals(listOf(orgs[1], orgs[1]) to false, got to bottom.isShow)
    }

    @Test
    fun C3_recipeOrgChoiceConfirmsTheSelectedRow() {
        fun popup(mode: Boolean) = show(RecipeChoiceOrgPopupView(host).apply { orgList = orgs.take(3); recipeMode = mode; confirmListener = { got.add(it) } })
        assertEquals("在选中机构交流", popup(false).findViewById<TextView>(R.id.tv_confirm).text)
        val p = popup(true)
        assertEquals("选择服务机构" to "在选中机构开方", p.findViewById<TextView>(R.id.tv_title).text to p.findViewById<TextView>(R.id.tv_confirm).text)
        val rv = p.findViewById<RecyclerView>(R.id.rv_content)
        fun rows(id: Int) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<View>(id) }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows(R.id.tv_is_settled).map { it.visibility })
        // The first row starts selected; tapping row 2 moves the single selection there once
        // settle lets the list rebind.
        assertEquals(listOf(true, false, false), rows(R.id.iv_choice_status).map { it.isSelected })
        tapRow(rv, 2)
        settle()
        assertEquals(listOf(false, false, true), rows(R.id.iv_choice_status).map { it.isSelected })
        p.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(orgs[2]) to false, got to p.isShow)
    }
}
