/*
 * Drives WriteRecipeActivity, its medical-record fragment and the pages it opens, against the test
 * server and RecipeStore. open starts the page for a patient, recipe type and continued flag, then
 * waits until the content shows. The record form is reached through emr, the view of the first
 * fragment. Child pages are followed and filled through add or pick. back then waits for them to
 * finish and pauses and resumes the editor so that it shows the result. Tests that change seeded
 * server data restore it in a finally block.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.UserSession
import app.doctor.core.ui.recipe.RecipeStore
import app.support.common.data.cache.ProductCacheHolder
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.confirm
import com.bridavo.doctor.testing.dialogMessage
import com.bridavo.doctor.testing.findText
import com.bridavo.doctor.testing.follow
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.ui.main.AgreementWebViewActivity
import com.bridavo.doctor.ui.recipe.diagnosis.ClinicalDiagnosisActivity
import com.bridavo.doctor.ui.recipe.signature.SignDrawActivity
import com.bridavo.doctor.ui.recipe.zhong.SelectDrugsTypeZhongActivity
import com.bridavo.doctor.ui.referral.AddReferralActivity
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class WriteRecipeTest : ServerTest() {
    /**
     * Set by each open call; a test that opens twice works on the second page from then on.
     */
    private lateinit var wr: ActivityController<WriteRecipeActivity>
    private val a get() = wr.get()
    /**
     * Looked up afresh on every use, from the first fragment of the current page.
     */
    private val emr get() = a.supportFragmentManager.fragments[0].requireView()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun submit() = tap(a.binding.tvSubmit)

    private fun open(patient: String = "101", type: String = "RecipeTypeNormal", continued: Boolean = false): WriteRecipeActivity {
        // A plain host activity gives start a context to launch from, and the intent it starts is
        // then used to build the real page.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WriteRecipeActivity.start(host, type, patient, null, "A1", continued)
        wr = Robolectric.buildActivity(WriteRecipeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // Tests begin only after the content root is shown.
        waitFor { a.binding.llContentRoot.visibility == View.VISIBLE }
        return a
    }

    /**
     * Waits until rv_result has rows, taps each named item in turn and confirms. Naming an item
     * twice taps it twice, which the tests use to reach a quantity of 2.
     */
    private fun <T : Activity> add(page: T, vararg items: String): T {
        val rv = page.findViewById<RecyclerView>(R.id.rv_result)
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        items.forEach { tap(rv, it) }
        tap(page.findViewById<View>(R.id.tv_confirm))
        return page
    }

    /** Back on the page once [page] has finished. */
    private fun back(page: Activity) {
        waitFor { page.isFinishing }
        // Pausing and resuming the editor mirrors a return from the finished page; settle then
        // lets the refreshed views lay out.
        wr.pause().resume()
        settle()
    }

    /**
     * Typing the key refreshes rv_list after a delay, so the row is tapped only once its name
     * appears.
     */
    private fun pick(cd: Activity, key: String, name: String) {
        cd.findViewById<EditText>(R.id.et_search).setText(key)
        val rv = cd.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { findText(rv, name) != null }
        tap(rv, name)
    }

    /** Onset date today, 咳嗽, and a chief complaint of [complaint]. */
    private fun fillEmr(complaint: String = "腰痛一周，活动受限明显") {
        tap(emr.findViewById<View>(R.id.tv_disease_time))
        // Confirming the date dialog without changes keeps today's date, as the validation test
        // checks.
        tap(a.window.decorView, "确定")
        tap(emr.findViewById<View>(R.id.ll_diagnosis))
        val cd = follow<ClinicalDiagnosisActivity>(a)
        pick(cd, "咳", "咳嗽")
        tap(cd.findViewById<View>(R.id.tv_complete))
        emr.findViewById<EditText>(R.id.et_chief_complaint).setText(complaint)
    }

    @Test
    fun P1_startLoadsPatientFormAndCategoryPicker() {
        open()
        // Patient 101's line joins name, sex, age and phone, with a masked number on a second
        // line.
        assertEquals("张三，男，45岁，13900000001\n110101****1234", text(emr, R.id.tv_patient_info))
        assertEquals("101", RecipeStore.patientId())
        assertEquals("RecipeTypeNormal", RecipeStore.recipeType())
        // ORG301 takes first visits only
        assertTrue(emr.findViewById<android.widget.RadioButton>(R.id.rb_first_visit).isChecked)
        assertEquals(View.GONE, emr.findViewById<View>(R.id.rb_again_visit).visibility)
        assertEquals(View.VISIBLE, emr.findViewById<View>(R.id.tv_mhs_record).visibility)
        assertTrue(a.binding.llDosageForm.isShown)
        assertEquals("生成处方", a.binding.tvSubmit.text.toString())
    }

    @Test
    fun P1_onlineConsultationClosesAtFirstVisitOnlyOrg() {
        open("101", "RecipeTypeAsk")
        // An online consultation at the first-visit-only organization shows this notice, and the
        // page closes on confirm.
        assertEquals("当前机构不支持复诊", dialogMessage())
        confirm()
        assertTrue(a.isFinishing)
    }

    @Test
    fun P2_feeTypeVisitOnsetDateAndValidation() {
        UserSession.setOrganizationCode("ORG302")
        open("103")
        // Advances the main looper by one second so that work posted with a delay on open runs
        // before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(a.window.decorView, "外配处方") // the forced choice: no fee type yet
        assertEquals("外配处方", text(emr, R.id.tv_fee_type))
        tap(emr.findViewById<View>(R.id.tv_fee_type))
        tap(a.window.decorView, "自费")
        assertEquals("自费", text(emr, R.id.tv_fee_type))
        // Validation refuses in a fixed order, each with its own toast: visit type first, then
        // onset date, then clinical diagnosis.
        submit()
        assertEquals("请选择初诊或复诊", lastToast())
        tap(emr.findViewById<View>(R.id.rb_again_visit))
        submit()
        assertEquals("请选择发病日期", lastToast())
        tap(emr.findViewById<View>(R.id.tv_disease_time))
        tap(a.window.decorView, "确定")
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), text(emr, R.id.tv_disease_time))
        submit()
        assertEquals("请选择临床诊断", lastToast())
        tap(emr.findViewById<View>(R.id.tv_more))
        assertTrue(emr.findViewById<View>(R.id.ll_more_form).isShown)
        assertEquals("收起", text(emr, R.id.tv_more))
        emr.findViewById<EditText>(R.id.et_past_history).setText("无")
        // One character typed into past history gives 1 out of a 500 limit.
        assertEquals("1/500", text(emr, R.id.tv_past_history_count))
    }

    @Test
    fun P2_departmentRequiredWithOfflinePay() {
        // The second seeded organization's medicare map is changed here and set back to 1 in
        // finally, so later tests see the seeded value again.
        val medicare = seed<List<MutableMap<String, Any?>>>("orgs")[1]["medicare"] as MutableMap<String, Any?>
        medicare["wpcfStatus"] = 0
        UserSession.setOrganizationCode("ORG302")
        try {
            open("103")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tap(a.window.decorView, "自费")
            // With wpcfStatus 0 and self-pay chosen, the department row shows, and the department
            // is checked before the onset date.
            assertTrue(emr.findViewById<View>(R.id.ll_dept).isShown)
            tap(emr.findViewById<View>(R.id.rb_first_visit))
            submit()
            assertEquals("请选择科室", lastToast())
            tap(emr.findViewById<View>(R.id.tv_dept))
            tap(a.window.decorView, "内科")
            assertEquals("内科", text(emr, R.id.tv_dept))
            submit()
            assertEquals("请选择发病日期", lastToast())
        } finally {
            medicare["wpcfStatus"] = 1
        }
    }

    @Test
    fun P3_imagesAddPreviewRemoveCounter() {
        // Storage permission is granted first so that tapping the add tile starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        open("102")
        tap(emr.findViewById<View>(R.id.tv_more))
        val rv = emr.findViewById<RecyclerView>(R.id.rv_imgs)
        tap(rv.getChildAt(0)) // the add tile
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
        val uris = (1..2).map { Uri.fromFile(File.createTempFile("img", ".jpg").apply { writeBytes(byteArrayOf(it.toByte())) }) }
        // Two one-byte temp images come back as the clip data of a single result, so one pick adds
        // both.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } })
        settle()
        assertEquals("2/9", text(emr, R.id.tv_img_count))
        // Two images plus the add tile give three children, and the counter reads 2 out of a 9
        // limit.
        assertEquals(3, rv.childCount)
        // Tapping an image opens a preview dialog. Deleting the first image leaves one image and
        // the add tile.
        tap(rv.getChildAt(1))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        tap(rv.getChildAt(0).findViewById<View>(R.id.iv_img_delete))
        assertEquals("1/9", text(emr, R.id.tv_img_count))
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun P4_diagnosisSearchPickUpToFiveNoDuplicates() {
        open()
        tap(emr.findViewById<View>(R.id.ll_diagnosis))
        val cd = follow<ClinicalDiagnosisActivity>(a)
        pick(cd, "感", "感冒")
        // Picking the same disease twice is refused. Once five diagnoses are held, a sixth is
        // refused as well.
        pick(cd, "感", "感冒")
        assertEquals("请勿重复添加", lastToast())
        listOf("高血压", "失眠", "咳嗽", "胃脘痛").forEach { pick(cd, it.take(1), it) }
        pick(cd, "腹", "腹泻")
        assertEquals("最多可添加五个疾病", lastToast())
        val tags = cd.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flexbox)
        assertEquals(5, tags.childCount)
        // Removing 感冒 leaves four diagnoses, which appear in the form joined with "；" once
        // complete is tapped.
        tap(tags.getChildAt(0).findViewById<View>(R.id.iv_delete))
        tap(cd.findViewById<View>(R.id.tv_complete))
        assertTrue(cd.isFinishing)
        assertEquals("高血压；失眠；咳嗽；胃脘痛", text(emr, R.id.tv_diagnosis))
    }

    @Test
    fun P5_visitRecordsInsuranceAndAiAssist() {
        open()
        tap(emr.findViewById<View>(R.id.tv_more))
        tap(emr.findViewById<View>(R.id.tv_mhs_record))
        val records = follow<MedicalVisitRecordsActivity>(a)
        val rows = records.findViewById<RecyclerView>(R.id.rv_list)
        // Waits for the first record row to load with its hospital and diagnosis text.
        waitFor { rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_item)?.text?.contains("北京市第一医院\n高血压") == true }
        assertEquals(1, rows.adapter!!.itemCount) // the visit of 150 days ago is left out
        tap(emr.findViewById<View>(R.id.tv_insurance_info))
        assertEquals(InsuranceInformationInquiryActivity::class.java.name, nextStarted(a))
        tap(emr.findViewById<View>(R.id.tv_ai_subsidiary))
        // AI assist needs a chief complaint first; once one is typed, it shows a text starting
        // with the complaint prompt.
        assertEquals("请先完善患者主诉后，再点击AI辅助", lastToast())
        emr.findViewById<EditText>(R.id.et_chief_complaint).setText("头痛三天")
        tap(emr.findViewById<View>(R.id.tv_ai_subsidiary))
        assertNotNull(findText(a.window.decorView, "AI辅助：患者主诉"))
    }

    @Test
    fun P6_categoryChecksPermissionAuthenticationSignature() {
        // The seeded doctor signature map is changed between taps, and saved is a copy so that
        // finally can restore every key.
        val sig = seed<Map<String, Any?>>("doctor")["signature"] as MutableMap<String, Any?>
        val saved = HashMap(sig)
        try {
            open()
            sig["zhongYaoKeLi"] = 0
            // Each category runs its own check. KL needs its permission flag, CY needs authTag "1"
            // and YP needs a non-empty electronic signature. A failed check either opens nothing
            // or, on confirm, opens the page that sets the missing item.
            tap(a.binding.tvKL)
            assertEquals("暂无权限", lastToast())
            assertNull(nextStarted(a))
            sig["authTag"] = "0"
            tap(a.binding.tvCY)
            assertEquals("您还没有完成诊室认证，请前去认证~", dialogMessage())
            confirm()
            assertEquals(AgreementWebViewActivity::class.java.name, nextStarted(a))
            sig["authTag"] = "1"
            sig["electronicSignature"] = ""
            tap(a.binding.tvYP)
            assertEquals("您还没有设置电子签名，请前去设置~", dialogMessage())
            confirm()
            assertEquals(SignDrawActivity::class.java.name, nextStarted(a))
            // Restored before the service tap so that the check passes and RecipeStore takes the
            // TreatmentService type.
            sig.putAll(saved)
            tap(a.binding.tvOtherService)
            assertEquals("TreatmentService", RecipeStore.getRecipeType())
            assertEquals(com.bridavo.doctor.ui.recipe.treatmentservice.AddTreatmentServerActivity::class.java.name, nextStarted(a))
        } finally {
            sig.putAll(saved)
        }
        UserSession.setOrganizationCode("ORG302") // takes revisits: an online consultation stays open
        open("102", "RecipeTypeAsk")
        tap(a.binding.tvOtherService)
        // An online consultation may only prescribe drugs, so the service category is refused with
        // a toast and nothing starts.
        assertEquals("互联网诊疗仅能为有需求的患者开具药品处方", lastToast())
        assertNull(nextStarted(a))
    }

    @Test
    fun P7_addDrugsRefreshesContentTotalsAndClear() {
        open()
        tap(a.binding.tvCY)
        // 阿莫西林胶囊 is named twice and becomes one row of quantity 2, so the list has two rows in
        // all.
        back(add(follow(a), "阿莫西林胶囊", "阿莫西林胶囊", "连花清瘟胶囊"))
        assertEquals(2, a.binding.rvDrugsXi.adapter!!.itemCount)
        assertEquals("¥48.00", a.binding.tvTotalPrice.text.toString()) // 12.50 × 2 + 18.00 + audit 5.00
        // Once drugs are added the dosage-form picker hides; it shows again after the recipe is
        // cleared.
        assertFalse(a.binding.llDosageForm.isShown)
        tap(a.binding.ivAuditFee)
        // The audit tip splits the 48.00 total into 43.00 for the drugs and the 5.00 fee.
        assertNotNull(findText(a.window.decorView, "会员支付价（合计）：￥43.00；审核服务费：￥5.00；"))
        tap(a.binding.tvEditAdd)
        val edit = follow<Activity>(a)
        tap(edit.findViewById<RecyclerView>(R.id.rv_picked), "连花清瘟胶囊")
        tap(edit.findViewById<View>(R.id.tv_confirm))
        back(edit)
        // Removing 连花清瘟胶囊 leaves 12.50 × 2 + 5.00 = 30.00.
        assertEquals("¥30.00", a.binding.tvTotalPrice.text.toString())
        tap(a.binding.tvClearRecipe)
        assertEquals("确定要清空所有药品吗？", dialogMessage())
        confirm()
        assertTrue(a.binding.llDosageForm.isShown)
        // Clearing also empties the drug list in RecipeStore.
        assertNull(RecipeStore.drugXiList())

        tap(a.binding.tvKL)
        back(add(follow(a), "黄芪", "当归"))
        // The herb recipe shows the usage line, and 无 for processing since none was chosen.
        assertEquals("用量用法：温水冲服，每日2次，每次1袋，共7剂", text(a.window.decorView, R.id.tv_usage_dosage))
        assertEquals("加工方式：无", text(a.window.decorView, R.id.tv_process_method))
        assertEquals("¥19.00", a.binding.tvTotalPrice.text.toString()) // (0.80 + 1.20) × 7 + 5.00
        a.binding.etAdditionalDetail.setText("饭后温服")
        // Four typed characters count against a 200 limit.
        assertEquals("4/200", a.binding.tvAdditionalCount.text.toString())
        // The title bar's right text opens the referral page.
        tap(a.binding.titleBarView.rightTextView)
        assertEquals(AddReferralActivity::class.java.name, nextStarted(a))
    }

    @Test
    fun P7_addPageRefusesEmptyAndOutOfStock() {
        open()
        tap(a.binding.tvCY)
        val page = follow<Activity>(a)
        // Confirming with nothing picked is refused. An out-of-stock pick is also refused on
        // confirm, and the page stays open.
        tap(page.findViewById<View>(R.id.tv_confirm))
        assertEquals("请先添加", lastToast())
        add(page, "布洛芬缓释胶囊")
        assertEquals("布洛芬缓释胶囊库存不足", lastToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun P8_submitDrugsToPreviewServicesToSuccess() {
        open("102")
        fillEmr("腰痛一周")
        submit()
        // "腰痛一周" has 4 characters, which is under the 10 to 20 limit; the default complaint has 11
        // and passes.
        assertEquals("患者主诉输入不符合要求，限制10-20个字，请完善", lastToast())
        fillEmr()
        tap(emr.findViewById<View>(R.id.tv_more))
        // The first project row's value is saved as the record's weight, even though submit is
        // then refused for having no drugs.
        emr.findViewById<RecyclerView>(R.id.rv_project).getChildAt(0).findViewById<EditText>(R.id.et_value).setText("60")
        submit()
        assertEquals("请添加药品", lastToast())
        assertEquals("60", RecipeStore.getEmrInfo()!!.weight)
        tap(a.binding.tvCY)
        back(add(follow(a), "连花清瘟胶囊"))
        submit()
        // With a valid record and drugs, submit opens the preview.
        assertEquals(RecipePreviewActivity::class.java.name, nextStarted(a))

        tap(a.binding.tvOtherService)
        back(add(follow(a), "推拿", "针灸", "针灸"))
        // After services are added, the submit label changes, and the service total is read from
        // the view that holds rv_service.
        assertEquals("确定提交", a.binding.tvSubmit.text.toString())
        assertEquals("¥180.00", text(a.findViewById<View>(R.id.rv_service).parent as View, R.id.tv_total_price))
        submit()
        // Service submission skips the preview: the page finishes and starts
        // RecipeSuccessActivity. Its recipe_id finds the saved order with its price and diagnosis.
        waitFor { a.isFinishing }
        val success = shadowOf(a).nextStartedActivity
        assertEquals(RecipeSuccessActivity::class.java.name, success.component!!.className)
        val order = server.record(success.getStringExtra("recipe_id"))!!
        assertEquals("180.00", order["price"])
        assertEquals("咳嗽", order["clinicalDiagnosis"])
        open("102", continued = true) // a continued recipe keeps its diagnoses
        assertEquals("咳嗽", text(emr, R.id.tv_diagnosis))
    }

    @Test
    fun P9_selectHerbTypeOpensItsAddPage() {
        // The store is cleared so that the selection page starts from nothing.
        RecipeStore.clear()
        val sel = Robolectric.buildActivity(SelectDrugsTypeZhongActivity::class.java).setup().get()
        fun saved() = RecipeStore.drugZyList()?.drugList?.map { it.commonName to it.quantity }
        tap(sel.window.decorView, "中成药")
        add(follow(sel), "连花清瘟胶囊", "连花清瘟胶囊")
        waitFor { saved() != null }
        // Picking 连花清瘟胶囊 twice saves one entry with quantity "2".
        assertEquals(listOf("连花清瘟胶囊" to "2"), saved())
        tap(sel.window.decorView, "中药饮片")
        add(follow(sel), "白术") // starts empty: the first pick's drugs are not carried over
        // Waits for the stored list to change away from the first pick before reading it.
        waitFor { saved() != listOf("连花清瘟胶囊" to "2") }
        assertEquals(listOf("白术" to "1"), saved())
        assertEquals("7.00", RecipeStore.getRecipePreviewPrice()!!.prescriptionPrice) // 0.40 × 5 doses + 5.00
        assertNull(lastToast())
        ProductCacheHolder.reset()
    }
}
