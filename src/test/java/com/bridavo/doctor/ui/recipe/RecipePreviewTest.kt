/*
 * Tests the recipe preview, signing and success pages against the test server. store, cy and zy
 * fill RecipeStore with a recipe type, patient and organization, plus either a drug list or a
 * KL-form herb recipe. preview builds RecipePreviewActivity from that store, and signed taps sign
 * and follows on to the success page. success opens RecipeSuccessActivity directly for a recipe or
 * order id created through doctorApi. server.record then reads back what each action saved.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.UserSession
import app.base.doctorApi
import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.recipe.*
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.testing.*
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.example.sodoctor.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RecipePreviewTest : ServerTest() {
    /**
     * Sets the recipe type key, patient id, patient info, organization and dosage form in
     * RecipeStore; cy and zy add drugs or usage on top of this.
     */
    private fun store(form: String, key: String = "RecipeTypeNormal", org: Long = 301, patient: String = "101") = RecipeStore.run {
        setRecipeTypeKey(key)
        setPatientId(patient)
        setPatientInfo(PatientInfo(patient, userPhone = "13900000001"))
        setOrgInfo(OrgInfoBean(org, "ORG$org", "机构$org", 1))
        setRecipeType(form)
    }

    /**
     * Each pair is a drug id and its quantity string; each name is built as "药" followed by the
     * id.
     */
    private fun cy(vararg drugs: Pair<Long, String>, org: Long = 301) {
        store("CY", org = org)
        RecipeStore.setDrugXiList(DrugSearchBean(drugs.map { DrugXiDetailBean(it.first, "药${it.first}", it.second) }.toMutableList()))
    }

    /**
     * A KL-form herb recipe for patient 102, with usage, a processing method, a programme and two
     * herbs.
     */
    private fun zy() {
        store("KL", patient = "102")
        RecipeStore.setUsage(DrugUserZYBean("温水冲服", "每日2次", "每次1袋", "7", "忌辛辣", "饭后"))
        RecipeStore.setProcessMethod(ProcessMethodBean(1, "代煎", "每剂2袋"))
        RecipeStore.setProgramme("1", 1)
        RecipeStore.setDrugZyList(DrugSearchBean(mutableListOf(DrugZYBean(201, "黄芪", "9"), DrugZYBean(203, "甘草", "6"))))
    }

    /**
     * Each call builds a new activity, so a test can change the store and preview again.
     */
    private fun preview(): RecipePreviewActivity = Robolectric.buildActivity(RecipePreviewActivity::class.java).setup().get().also { calm() }

    private fun signed(): RecipeSuccessActivity = preview().let { tap(it.binding.tvSign); follow(it) }

    /**
     * An empty type and referral are what the drug tests use; the service tests pass
     * "TreatmentService" and a referral id.
     */
    private fun success(id: String?, type: String = "", referral: String? = ""): RecipeSuccessActivity =
        launch { RecipeSuccessActivity.start(it, id, type, referral) }

    /**
     * Submits a fixed one-drug prescription through the API, blocking until it returns, and yields
     * the new recipe id.
     */
    private fun newRecipe() = runBlocking {
        doctorApi().submitChinesePrescription(hashMapOf("organizationId" to 301, "patientId" to 101,
            "drugList" to listOf(mapOf("pharmacopoeiaId" to 101, "quantity" to "1"))))
    }.data!!

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun shown(vararg v: View) = v.map { it.visibility == View.VISIBLE }
    /**
     * The success page carries its recipe id as the recipe_id extra, which server.record uses to
     * find the saved record.
     */
    private fun recipeId(s: Activity) = s.intent.getStringExtra("recipe_id")

    @Test
    fun V1_previewShowsPatientHeaderDetailsAndPrice() {
        cy(101L to "2", 102L to "1")
        RecipeStore.setAdditionalDetail("饭后服")
        val a = preview()
        a.binding.run {
            // Patient 101 shows as 张三, aged 45. Quantities 2 and 1 give 48.00, the same total the
            // write-recipe test gets for the same quantities.
            assertEquals(listOf("张三", "45岁", "仁和中医诊所处方笺", "普通处方", "处方合计：¥ 48.00"),
                listOf(tvPatientName, tvPatientAge, tvTitleRecipe, tvTitleRecipeName, tvTotalPrice).map { it.text.toString() })
        }
        assertEquals("补充说明：饭后服", text(a, R.id.tv_comment))
        assertEquals(2, rows(a, R.id.rv_drugs_list).childCount)

        // Rebuilding the store for patient 102 switches the next preview to the herb layout, with
        // its usage and processing lines.
        zy()
        val z = preview()
        assertEquals(listOf("王芳", "处方合计：¥ 105.40"), listOf(z.binding.tvPatientName.text.toString(), z.binding.tvTotalPrice.text.toString()))
        assertEquals("用量用法：温水冲服，每日2次，每次1袋，共7剂", text(z, R.id.tv_usage_dosage))
        assertEquals("加工方式：中药颗粒代煎-每剂2袋", text(z, R.id.tv_process_method))
        assertEquals(2, rows(z, R.id.rv_drugs_zy).adapter!!.itemCount)
    }

    @Test
    fun V2_signSubmitsAndEditKeepsContent() {
        cy(101L to "2", 102L to "1")
        val edit = preview()
        // Edit closes the preview without clearing the drug list held in RecipeStore.
        tap(edit.binding.tvEdit)
        assertTrue(edit.isFinishing)
        assertEquals(2, RecipeStore.drugXiList()!!.drugList!!.size)

        val cy = server.record(recipeId(signed()))!!
        // A signed drug recipe is saved with payStatus 0, sheetStatus 1 and the same 48.00 price.
        assertEquals(listOf("CY", "48.00", 0, 1), listOf(cy["dosageForm"], cy["price"], cy["payStatus"], cy["sheetStatus"]))
        zy()
        val zy = server.record(recipeId(signed()))!!
        assertEquals(listOf("KL", "105.40", "王芳"), listOf(zy["dosageForm"], zy["price"], zy["patientName"]))
    }

    @Test
    fun V2_signSwitchesOrgGoesToInstalmentOrStopsOnError() {
        // Organization 302 differs from the session's organization, so signing first asks to
        // switch. Confirming changes the session code to ORG302 and opens MainActivity.
        cy(101L to "2", org = 302)
        val other = preview()
        tap(other.binding.tvSign)
        confirm()
        assertEquals("com.bridavo.doctor.ui.main.MainActivity", nextStarted(other))
        assertEquals("ORG302", UserSession.getOrganizationCode())

        // Restored so that the later recipes in this test sign at ORG301 without the switch
        // prompt.
        UserSession.setOrganizationCode("ORG301")
        cy(101L to "24")
        val big = preview()
        tap(big.binding.tvSign)
        val pay = follow<RecipePayMethodActivity>(big)
        // 24 units give 305.00, which is 24 × 12.50 plus the 5.00 audit fee. Unlike the 48.00
        // recipes, this one goes to the pay-method page instead of straight to success.
        assertEquals("处方合计：¥ 305.00", pay.binding.tvPrice.text.toString())
        pay.binding.rbInstallment.isChecked = true
        tap(pay.binding.tvSubmit)
        val r = server.record(recipeId(follow(pay)))!!
        // Instalment is saved as paymentPolicy 2 with a first payment of 91.50, which is 30% of
        // 305.00.
        assertEquals(listOf(2, "91.50"), listOf(r["paymentPolicy"], r["firstPayment"]))

        cy(101L to "1", 103L to "1")
        val noStock = preview()
        tap(noStock.binding.tvSign)
        // An out-of-stock drug stops signing with a toast; no page starts and the preview stays
        // open.
        assertEquals("布洛芬缓释胶囊库存不足", lastToast())
        assertNull(nextStarted(noStock))
        assertFalse(noStock.isFinishing)
    }

    @Test
    fun V3_successPageActsOnRecipe() {
        cy(101L to "2")
        val open = preview()
        val s = success(newRecipe())
        // Opening the success page finishes the preview that was still open.
        assertTrue(open.isFinishing)
        val id = recipeId(s)
        s.binding.run {
            assertEquals(listOf(true, true, true, true), shown(tvOfflinePay, tvHisPay, tvPatientQrPay, tvPatientSmsPay))
            tap(tvPatientQrPay)
            assertEquals("请患者使用微信扫码支付", text(follow<QrCodeShowActivity>(s), R.id.tv_tip))
            tap(tvPatientSmsPay)
            val sms = follow<RecipeSMSNoticeActivity>(s)
            tap(sms.binding.tvSend)
            assertEquals("发送成功", lastToast())
            // Sending once appends exactly one entry to the record's smsLogs.
            assertEquals(1, (server.record(id)!!["smsLogs"] as List<*>).size)
            tap(tvCheckRecipe)
            assertEquals("com.bridavo.doctor.ui.mine.FastRecipeDetailActivity", nextStarted(s))
            tap(tvBackHome)
            assertEquals("com.bridavo.doctor.ui.main.MainActivity", nextStarted(s))
            tap(tvHisPay)
            // Pushing to HIS shows a charge code built from the recipe id and hides all four
            // payment buttons.
            assertEquals("推送成功（收费编码HIS$id）", tvTip.text.toString())
            assertEquals(listOf(false, false, false, false), shown(tvOfflinePay, tvHisPay, tvPatientQrPay, tvPatientSmsPay))
        }
        // A fresh success page for the same id still offers offline payment; choosing it keeps
        // payStatus 0 and records Pay_offline.
        val paid = success(id)
        tap(paid.binding.tvOfflinePay)
        assertEquals("请提醒患者到机构收费处缴费", paid.binding.tvTip.text.toString())
        assertEquals(listOf(0, "Pay_offline"), server.record(id)!!.let { listOf(it["payStatus"], it["paymentChannel"]) })
    }

    @Test
    fun V3_cancelReopensEditorUnlessServerRefuses() {
        store("CY")
        val s = success(newRecipe())
        tap(s.binding.tvCancelRecipe)
        confirm()
        // A confirmed cancel sets sheetStatus 2, then reopens WriteRecipeActivity with isContinued
        // set and finishes the success page.
        assertEquals(2, server.record(recipeId(s))!!["sheetStatus"])
        val w = shadowOf(s).nextStartedActivity
        assertEquals(WriteRecipeActivity::class.java.name, w.component!!.className)
        assertTrue(w.getBooleanExtra("isContinued", false))
        assertTrue(s.isFinishing)

        // A second cancel of the same recipe is refused with a toast and the page stays open;
        // continue still opens the editor.
        val again = success(recipeId(s))
        tap(again.binding.tvCancelRecipe)
        confirm()
        assertEquals("处方已取消或已结束", lastToast())
        assertFalse(again.isFinishing)
        tap(again.binding.tvContinueRecipe)
        assertEquals(WriteRecipeActivity::class.java.name, nextStarted(again))
    }

    @Test
    fun V3_serviceOrderAndReferral() {
        store("TreatmentService")
        val order = runBlocking {
            doctorApi().createTreatmentOrder(hashMapOf("organizationId" to 301, "patientId" to 101, "product" to listOf(mapOf("productId" to 1, "num" to 2))))
        }.data.toString()
        val s = success(order, "TreatmentService")
        s.binding.run {
            // A treatment-service order offers offline payment but hides the HIS push.
            assertEquals(listOf(true, false), shown(tvOfflinePay, tvHisPay))
            tap(tvCheckRecipe)
            assertTrue(text(follow(s), R.id.tv_content).startsWith("订单号：FW$order"))
            tap(tvPatientQrPay)
            follow<QrCodeShowActivity>(s)
            // Showing the QR code saves Pay_code. The offline choice later replaces it with
            // Pay_offline and retitles the page.
            assertEquals("Pay_code", server.record(order)!!["payMethod"])
            tap(tvOfflinePay)
            assertEquals("完成", text(s, R.id.tv_title_bar_title))
            assertEquals("Pay_offline", server.record(order)!!["payMethod"])
            tap(tvCancelRecipe)
            confirm()
        }
        // A confirmed cancel of a service order sets its status to 3 and finishes the page.
        assertEquals(3, server.record(order)!!["status"])
        assertTrue(s.isFinishing)

        store("CY")
        val ref = runBlocking {
            doctorApi().addReferral(hashMapOf("patientId" to 101, "reason" to "转诊",
                "createOrderRequest" to mapOf("organizationId" to 301, "product" to listOf(mapOf("productId" to 2, "num" to 1)))))
        }.data!!
        // A referral passes its order id, the service type and the referral id, and the page then
        // takes a referral title and button set.
        val r = success(ref.trasOrderId, "TreatmentService", ref.referralId)
        assertEquals("转诊成功", text(r, R.id.tv_title_bar_title))
        r.binding.run {
            // Only continue-referral, QR and offline payment show; continue-recipe and cancel are
            // hidden.
            assertEquals(listOf(true, false, false, true, true), shown(tvContinueReferral, tvContinueRecipe, tvCancelRecipe, tvPatientQrPay, tvOfflinePay))
            tap(tvCheckRecipe)
            assertTrue(text(follow(r), R.id.tv_content).startsWith("患者：张三"))
            tap(tvContinueReferral)
        }
        assertEquals("com.bridavo.doctor.ui.referral.AddReferralActivity", nextStarted(r))
        assertTrue(r.isFinishing)
    }

    @Test
    fun V3_bindsRegistrationAndFollowsFeeType() {
        store("CY", "RecipeTypeGuaHao")
        RecipeStore.setAskSheetNo("GH9")
        val gh = newRecipe()
        success(gh)
        // A registration-type recipe is bound to the ask sheet number as registerOrderSn, and a
        // reserve-type recipe binds it as reserveOrderSn.
        assertEquals("GH9", server.record(gh)!!["registerOrderSn"])
        store("CY", "RecipeTypeReserve")
        RecipeStore.setAskSheetNo("YY9")
        val yy = newRecipe()
        success(yy)
        assertEquals("YY9", server.record(yy)!!["reserveOrderSn"])

        store("CY", "RecipeTypeAsk")
        RecipeStore.setRecipeInfo(RecipeInfoBean(FeeTypeBean("外配处方")))
        val wp = success(newRecipe())
        wp.binding.run {
            // With the 外配处方 fee type, the page shows continue-ask and the SMS button with its own
            // label, and hides QR and offline payment.
            assertEquals(listOf(true, false, true, false), shown(tvContinueAsk, tvPatientQrPay, tvPatientSmsPay, tvOfflinePay))
            assertEquals("短信通知患者查看", tvPatientSmsPay.text.toString())
            tap(tvContinueAsk)
        }
        assertTrue(wp.isFinishing)
        RecipeStore.setRecipeInfo(RecipeInfoBean(FeeTypeBean("市职工医保", "市医保")))
        // A medicare fee type hides all three patient payment buttons.
        success(newRecipe()).binding.run { assertEquals(listOf(false, false, false), shown(tvPatientQrPay, tvPatientSmsPay, tvOfflinePay)) }
    }
}
