/*
 * Tests the fast-prescription list and detail screens against the test server. newRecipe submits a
 * prescription directly through doctorApi, blocking until it gets the new sheet id, so each test
 * creates its own unpaid sheets. The screens are then driven by taps, and server.record(id) reads
 * the server's stored fields to confirm what a tap changed. Sheets "901" and "902" are on the
 * server without being created here, and the status-branch checks rely on them. choose, row and
 * button all work on laid-out rows, so a wanted row must fit within the layout that rows() sets.
 */
package com.bridavo.doctor.ui.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.doctorApi
import com.bridavo.doctor.ui.mine.adapter.FastRecipeAdapter
import com.bridavo.doctor.testing.*
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.recipe.HisPaySuccessActivity
import com.bridavo.doctor.ui.recipe.RecipeSMSNoticeActivity
import com.example.sodoctor.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class FastRecipeTest : ServerTest() {
    /**
     * runBlocking waits for the suspend call to finish, and data!! fails the test if the answer
     * carries no id.
     */
    private fun newRecipe(patient: Int = 101, org: Int = 301) = runBlocking {
        doctorApi().submitChinesePrescription(hashMapOf("organizationId" to org, "patientId" to patient,
            "drugList" to listOf(mapOf("pharmacopoeiaId" to 101, "quantity" to "1"), mapOf("pharmacopoeiaId" to 102, "quantity" to "2"))))
    }.data!!

    private fun list(): Activity = launch { FastRecipeListActivity.start(it) }
    /**
     * A tab is picked by its index in ll_tabs. Index 1 lists unpaid sheets with a pay button,
     * index 2 lists sheets with logistics, and index 3 lists the cancelled sheet "902".
     */
    private fun tab(a: Activity, i: Int) = tap(a.findViewById<ViewGroup>(R.id.ll_tabs).getChildAt(i))
    /**
     * rows() measures and lays out the list first, because findViewHolderForAdapterPosition only
     * finds rows that have been laid out.
     */
    private fun row(a: Activity, i: Int): View = rows(a, R.id.rv_list).findViewHolderForAdapterPosition(i)!!.itemView
    private fun names(a: Activity) = (a.findViewById<RecyclerView>(R.id.rv_list).adapter as FastRecipeAdapter).data.map { it.patientName }
    private fun status(a: Activity, i: Int) = row(a, i).findViewById<TextView>(R.id.tv_status).text.toString()

    /**
     * The button must be visible, so a hidden button fails the test here instead of taking a click
     * that does nothing.
     */
    private fun button(a: Activity, i: Int, id: Int): View = row(a, i).findViewById<View>(id).also { assertTrue(it.isShown) }

    /**
     * Taps the pay button, reads every method name in the laid-out method list, taps the named
     * method and returns all the names. Callers use the names to check which methods the
     * organisation offers.
     */
    private fun choose(a: Activity, pay: View, method: String): List<String> {
        assertTrue(pay.isShown)
        tap(pay)
        val pm = rows(a, R.id.rv_pay_method)
        val names = (0 until pm.childCount).map { pm.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        tap(pm.getChildAt(names.indexOf(method)))
        return names
    }

    private fun detail(id: String): FastRecipeDetailActivity = launch { FastRecipeDetailActivity.start(it, id) }

    @Test
    fun F1_listPagesSearchesRefreshesPerStatus() {
        // 21 sheets for patient 103, one more than the 20 rows of the first load.
        repeat(21) { newRecipe(103) }
        val a = list()
        val search = a.findViewById<TextView>(R.id.et_search)
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.include_list)
        assertEquals(20, names(a).size)
        search.text = "刘洋"
        calm()
        // All 20 rows of the first load match the search.
        assertEquals(List(20) { "刘洋" }, names(a))
        // a failed load-more keeps the page: the next one still brings row 21
        rowsAfterFailedLoadMore(refresh)
        assertEquals(List(21) { "刘洋" }, names(a))
        search.text = "无此人"
        calm()
        assertEquals(emptyList<String>(), names(a))
        // Clearing the search brings back the unfiltered list before the new sheet is created.
        search.text = ""
        calm()
        newRecipe(102)
        refresh.autoRefresh()
        // Running the clock 3 s lets the refresh animation's timers fire before the answers are
        // settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        calm()
        // The sheet just created comes first, so the list shows the newest sheet at the top.
        assertEquals("王芳", names(a)[0])
        tab(a, 3)
        assertEquals(listOf("张三"), names(a))
        assertTrue(status(a, 0).endsWith("已撤销"))
        tap(row(a, 0))
        // A row tap passes its sheet id in the "sheet_id" extra.
        assertEquals("902", shadowOf(a).nextStartedActivity.getStringExtra("sheet_id"))
    }

    @Test
    fun F1_rowPaysCancelsAndShowsLogistics() {
        // c is the first sheet created and a1 the newest. With the newest first, row 0 is a1, row
        // 1 is b and row 2 is c, as the checks below expect.
        val (c, b, a1) = listOf(newRecipe(), newRecipe(), newRecipe())
        val a = list()
        tab(a, 1)
        assertEquals(listOf("扫码支付", "短信通知支付", "推送HIS收费", "线下支付"), choose(a, button(a, 0, R.id.tv_pay_code), "推送HIS收费"))
        // The success tip contains the sheet id after "HIS".
        assertEquals("推送成功（收费编码HIS$a1）", follow<HisPaySuccessActivity>(a).binding.tvTip.text.toString())
        // After the HIS push, that row no longer offers a pay button.
        assertEquals(View.GONE, row(a, 0).findViewById<View>(R.id.tv_pay_code).visibility)
        choose(a, button(a, 1, R.id.tv_pay_code), "线下支付")
        assertEquals("请提醒患者到机构收费处缴费", dialogMessage())
        // Offline payment records the channel but leaves payStatus at 0.
        assertEquals(listOf(0, "Pay_offline"), server.record(b)!!.let { listOf(it["payStatus"], it["paymentChannel"]) })
        choose(a, button(a, 2, R.id.tv_pay_code), "扫码支付")
        follow<QrCodeShowActivity>(a)
        assertEquals("Pay_code", server.record(c)!!["paymentChannel"])
        // Row 2 still offers payment after the QR code was shown, so the SMS method can be picked
        // as well.
        choose(a, button(a, 2, R.id.tv_pay_code), "短信通知支付")
        val sms = follow<RecipeSMSNoticeActivity>(a)
        assertEquals("13900000001", sms.binding.etPhone.text.toString())
        // A seven-digit number is refused before anything is sent.
        sms.binding.etPhone.setText("1390000")
        tap(sms.binding.tvSend)
        assertEquals("请输入正确的手机号", lastToast())
        tap(button(a, 2, R.id.tv_cancel))
        // Confirming the cancel dialog sets sheetStatus to 2, and the row's status text after four
        // spaces changes.
        confirm()
        assertEquals(2, server.record(c)!!["sheetStatus"])
        assertEquals("已取消", status(a, 2).substringAfter("    "))

        tab(a, 2)
        tap(button(a, 0, R.id.tv_logistics_info))
        assertTrue(follow<Activity>(a).findViewById<TextView>(R.id.tv_content).text.startsWith("顺丰速运    SF"))
        tap(button(a, 0, R.id.tv_check_recipe))
        assertTrue(follow<Activity>(a).findViewById<TextView>(R.id.tv_recipe_no).text.startsWith("处方编号：CF"))
    }

    @Test
    fun F2_detailShowsAndActsOnOnePrescription() {
        val id = newRecipe()
        val d = detail(id)
        d.binding.run {
            // A newly created sheet is unpaid, shows the patient line and shows an amount that
            // excludes logistics.
            assertEquals(listOf("待支付", "张三    男    45岁", "（不含物流费）¥53.50"), listOf(tvTopStatus, tvPatientInfo, tvOrderAmount).map { it.text.toString() })
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(tvCancel, tvPayCode, tvLogisticsInfo).map { it.visibility })
            choose(d, tvPayCode, "线下支付")
        }
        assertEquals("请提醒患者到机构收费处缴费", dialogMessage())
        // A new detail screen for the same sheet is still unpaid with its pay button shown, so
        // choosing offline payment does not mark the sheet paid.
        assertEquals(listOf("待支付", View.VISIBLE), detail(id).binding.run { listOf(tvTopStatus.text.toString(), tvPayCode.visibility) })
        val paid = detail("901")
        paid.binding.run {
            tap(tvLogisticsInfo)
            assertTrue(follow<Activity>(paid).findViewById<TextView>(R.id.tv_content).text.startsWith("顺丰速运"))
            tap(tvCheckRecipe)
            assertTrue(follow<Activity>(paid).findViewById<TextView>(R.id.tv_recipe_no).text.endsWith("CF20240601001"))
            tap(tvCopyOrder)
            assertEquals("已复制", lastToast())
        }

        val his = detail(newRecipe())
        choose(his, his.binding.tvPayCode, "推送HIS收费")
        follow<HisPaySuccessActivity>(his)
        // After the HIS push, the order-number line ends with the sheet id after "HIS".
        assertTrue(his.binding.tvOrderNum.text.endsWith("（HIS${his.intent.getStringExtra("sheet_id")}）"))
        assertEquals(View.GONE, his.binding.tvPayCode.visibility)
        tap(his.binding.tvCancel)
        confirm()
        // Cancelling from the detail screen closes it.
        assertTrue(his.isFinishing)
        assertEquals(2, server.record(his.intent.getStringExtra("sheet_id"))!!["sheetStatus"])
    }

    @Test
    fun F2_statusBranchesAndOrgPayMethods() {
        // Sheet "901" is complete, so only logistics is shown, with no pay button and no refund
        // block.
        detail("901").binding.run {
            assertEquals("已完成", tvTopStatus.text.toString())
            assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(tvLogisticsInfo, tvPayCode, clRefundInfo).map { it.visibility })
        }
        detail("902").binding.run {
            assertEquals("已撤销", tvTopStatus.text.toString())
            // The cancelled sheet "902" shows its refund block.
            assertEquals(View.VISIBLE, clRefundInfo.visibility)
        }
        // Switching the session to ORG302 before creating a sheet for organisation 302 makes the
        // detail offer only the two methods checked below.
        app.UserSession.setOrganizationCode("ORG302")
        val other = detail(newRecipe(org = 302))
        assertEquals(listOf("扫码支付", "短信通知支付"), choose(other, other.binding.tvPayCode, "扫码支付"))
    }
}
