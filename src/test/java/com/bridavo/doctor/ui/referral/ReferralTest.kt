/*
 * Covers the referral flow against the test server. One test fills a new referral, including the
 * patient, the medical record page, service items and a suggestion, submits it and reads it back.
 * Other tests check the order in which submit refuses missing fields, and the records list with
 * its search, pay actions and paging. Two more cover how the medical record form is saved and
 * restored, and the department row shown after a fee type is chosen. The helpers move between
 * activities by following the intent that each tap starts, and they read validation results from
 * the last toast.
 */
package com.bridavo.doctor.ui.referral

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.UserSession
import app.dictionary.FeeTypeHelper
import app.doctor.core.ui.recipe.RecipeStore
import app.main.core.model.PageResult
import app.referral.ReferralUtils
import com.bridavo.doctor.bean.recipe.ServiceProductListBean
import com.bridavo.doctor.bean.referral.ReferralInfoBean
import com.bridavo.doctor.bean.treatment.ServiceProductBean
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.calm
import com.bridavo.doctor.testing.dialogMessage
import com.bridavo.doctor.testing.follow
import com.bridavo.doctor.testing.launch
import com.bridavo.doctor.testing.rowsAfterFailedLoadMore
import com.bridavo.doctor.testing.tap
import com.bridavo.doctor.testing.withCopies
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.recipe.RecipeSuccessActivity
import com.bridavo.doctor.ui.recipe.diagnosis.ClinicalDiagnosisActivity
import com.bridavo.doctor.ui.recipe.treatmentservice.AddTreatmentServerActivity
import com.bridavo.doctor.ui.treatment.ServiceOrderDetailActivity
import com.example.sodoctor.R
import lib.shared.core.viewmodel.ReferralViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

class ReferralTest : ServerTest() {
    /**
     * A plain activity calls start(), and AddReferralActivity is then built from the intent that
     * was fired; the controller is returned so tests can pause and resume the page. A null patient
     * leaves the patient unselected.
     */
    private fun open(patient: String?): ActivityController<AddReferralActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AddReferralActivity.start(host, patient)
        return Robolectric.buildActivity(AddReferralActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /** The EMR page opened from [a], and its form. */
    private fun emr(a: AddReferralActivity): Pair<ReferralEmrActivity, View> {
        tap(a.binding.tvMedicalRecordInformation)
        val e = follow<ReferralEmrActivity>(a)
        // The form is the view of the page's first fragment.
        return e to e.supportFragmentManager.fragments[0].requireView()
    }

    /**
     * Taps the title bar's right text, which saves the form, and returns the latest toast, which
     * holds the refusal message when validation fails.
     */
    private fun save(e: ReferralEmrActivity): String? {
        tap(e.binding.titleBarView.rightTextView)
        return lastToast()
    }

    /**
     * Opens the date picker and confirms its preselected date.
     */
    private fun pickDate(e: Activity, v: View) {
        tap(v.findViewById<View>(R.id.tv_disease_time))
        tap(e, "确定")
    }

    /**
     * For each name: type it into the search box, wait until it appears, then tap it; completing
     * hands all picks back to the form.
     */
    private fun pickDiagnoses(e: Activity, v: View, vararg names: String) {
        tap(v.findViewById<View>(R.id.ll_diagnosis))
        val d = follow<ClinicalDiagnosisActivity>(e)
        for (k in names) {
            d.findViewById<EditText>(R.id.et_search).setText(k)
            waitFor { d.findText(k) != null }
            tap(d, k)
        }
        tap(d.findViewById<View>(R.id.tv_complete))
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The first vital sign's value (体重). */
    private fun sign(form: View) = form.findViewById<RecyclerView>(R.id.rv_project).getChildAt(0).findViewById<EditText>(R.id.et_value)

    @Test
    fun R1_referralForPickedPatientIsStoredAndOpensReferralSuccess() {
        // With no preset patient, the first submit is refused for the missing patient.
        val c = open(null)
        val a = c.get()
        settle()
        tap(a.binding.tvSubmit)
        assertEquals("请选择患者", lastToast())
        tap(a.binding.tvSelectPatient)
        val p = follow<PatientSelectActivity>(a)
        // The patient row shows the name and phone separated by four spaces.
        waitFor { p.findText("王芳    13900000002") != null }
        tap(p, "王芳    13900000002")
        // After the pick, the label shows name, sex and age, and the phone field is filled.
        waitFor { a.binding.tvSelectPatient.text == "王芳 女 32岁" }
        assertEquals("13900000002", a.binding.etPatientPhone.text.toString())
        val (e, v) = emr(a)
        pickDate(e, v)
        pickDiagnoses(e, v, "感冒", "高血压")
        v.findViewById<EditText>(R.id.et_chief_complaint).setText("咳嗽三天伴咽痛发热乏力")
        save(e)
        assertTrue(e.isFinishing)
        tap(a.binding.tvServiceItem)
        // The service item tap starts AddTreatmentServerActivity for a result; the test builds
        // that page from the same intent and gives it a calling activity.
        val req = shadowOf(a).nextStartedActivityForResult
        val s = Robolectric.buildActivity(AddTreatmentServerActivity::class.java, req.intent).setup().get()
        shadowOf(s).setCallingActivity(a.componentName)
        waitFor { s.findText("针灸") != null }
        tap(s, "针灸")
        // A second tap on 针灸 does not list it twice: the form below shows 针灸 and 推拿 only.
        tap(s, "针灸")
        tap(s, "推拿")
        tap(s, "确定")
        // The result comes back as canceled with no data, yet the items show after resuming, so
        // they reach the form without the result intent.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null)
        c.pause().resume()
        assertEquals("已填写，点击修改", a.binding.tvMedicalRecordInformation.text.toString())
        assertEquals("针灸；推拿", a.binding.tvServiceItem.text.toString())
        assertEquals("¥180.00", a.binding.tvTotalPrice.text.toString())
        // The referral's items are not put into RecipeStore's service product.
        assertNull(RecipeStore.getServiceProduct())
        // one more 推拿 picked, then back without confirming: the referral keeps its items
        tap(a.binding.tvServiceItem)
        val again = shadowOf(a).nextStartedActivityForResult
        // Tapping 推拿 without confirming leaves the referral total unchanged.
        Robolectric.buildActivity(AddTreatmentServerActivity::class.java, again.intent).setup().get().let {
            calm()
            tap(it, "推拿")
        }
        shadowOf(a).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        c.pause().resume()
        assertEquals("¥180.00", a.binding.tvTotalPrice.text.toString())
        tap(a.binding.tvSelectSuggest)
        tap(a, "其他")
        // Choosing 其他 also shows the free-text suggestion box.
        assertEquals("其他" to true, a.binding.tvSelectSuggest.text.toString() to a.binding.etSuggestInfo.isShown)
        a.binding.etSuggestInfo.setText("建议针灸理疗")
        a.binding.etReasonInfo.setText("需康复治疗")
        tap(a.binding.tvSubmit)
        // Submitting is asynchronous, so the test waits for the page to finish before following it
        // to the success page.
        waitFor { a.isFinishing }
        val r = follow<RecipeSuccessActivity>(a)
        assertNotNull(r.findText("转诊成功"))
        assertEquals(View.VISIBLE, r.binding.tvContinueReferral.visibility)
        tap(r.binding.tvCheckRecipe)
        val d = follow<ReferralDetailActivity>(r)
        waitFor { d.binding.tvContent.text.isNotEmpty() }
        // The detail joins patient, phone, reason and suggestion on separate lines.
        assertEquals("患者：王芳\n电话：13900000002\n转诊原因：需康复治疗\n转诊建议：建议针灸理疗", d.binding.tvContent.text.toString())
    }

    @Test
    fun R1_submitRefusesEachMissingFieldInOrder() {
        val a = open("101").get()
        // With patient 101 preset, the phone loads asynchronously, and the test waits for it
        // before clearing it.
        waitFor { a.binding.etPatientPhone.text.isNotEmpty() }
        fun submit(): String? {
            tap(a.binding.tvSubmit)
            return lastToast()
        }
        // Each step fixes the field that was just refused, which shows the check order: empty
        // phone, malformed phone ("1390000"), blank address (a single space counts), reason,
        // service items.
        a.binding.etPatientPhone.setText("")
        assertEquals("请输入患者电话", submit())
        a.binding.etPatientPhone.setText("1390000")
        assertEquals("电话号码不合规", submit())
        a.binding.etPatientPhone.setText("13900000001")
        a.binding.etAddress.setText(" ")
        assertEquals("请输入患者住址", submit())
        a.binding.etAddress.setText("东城区和平里")
        assertEquals("请输入转诊原因", submit())
        a.binding.etReasonInfo.setText("需上级医院检查")
        assertEquals("请添加服务项目", submit())
        assertFalse(a.isFinishing)
        // a preset other than 其他 sends its own text, not the typed one
        ReferralUtils.saveServiceProductList(ServiceProductListBean(mutableListOf(ServiceProductBean(productId = 2, count = 1))))
        a.binding.etSuggestInfo.setText("未选其他时不发送")
        tap(a.binding.tvSelectSuggest)
        tap(a, "建议上级医院就诊")
        submit()
        // Reads the newest referral back from the server to see which suggestion text was sent.
        val sent = (await(ReferralViewModel().getReferralList(1, "")) as PageResult<*>).list!!.first() as ReferralInfoBean
        assertEquals("需上级医院检查" to "病情需进一步检查，建议转诊至上级医院", sent.reason to sent.suggestion)
    }

    /**
     * Creates a referral directly through the view model, with one product (id 2, quantity 1)
     * nested under createOrderRequest.
     */
    private fun addReferral(patient: String, reason: String) = await(ReferralViewModel().createReferralOrder(hashMapOf(
        "patientId" to patient, "reason" to reason,
        "createOrderRequest" to hashMapOf("product" to listOf(mapOf("productId" to 2, "num" to 1))),
    )))

    @Test
    fun R2_recordsSearchDetailAndPayActions() {
        addReferral("101", "转诊甲")
        // The second referral is created under another organization code, and ORG301 is restored
        // before the records page opens.
        UserSession.setOrganizationCode("ORG302")
        addReferral("103", "转诊乙")
        UserSession.setOrganizationCode("ORG301")
        val a = launch<ReferralRecordActivity> { ReferralRecordActivity.start(it) }
        waitFor { a.findText("转诊原因：转诊甲") != null && a.findText("转诊原因：转诊乙") != null }
        // Searching 刘洋 hides 转诊甲, so the pay tap lands on the remaining referral, which offers no
        // offline pay.
        a.binding.etSearch.setText("刘洋")
        waitFor { a.findText("转诊原因：转诊甲") == null }
        tap(a, "去支付")
        assertNull(a.findText("线下支付"))
        tap(a, "扫码支付")
        val qr = shadowOf(a).nextStartedActivity
        assertEquals(QrCodeShowActivity::class.java.name, qr.component?.className)
        // Scan pay opens the QR page with the TreatmentService order type.
        assertEquals("TreatmentService", qr.getStringExtra("orderType"))
        a.binding.etSearch.setText("张三")
        // Searching 张三 keeps only 转诊甲; its offline pay shows an alert asking that the patient pay
        // at the front desk.
        waitFor { a.findText("转诊原因：转诊甲") != null && a.findText("转诊原因：转诊乙") == null }
        tap(a, "去支付")
        tap(a, "线下支付")
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("请提醒患者到机构收费处缴费", dialogMessage())
        tap(a, "转诊原因：转诊甲")
        val d = follow<ReferralDetailActivity>(a)
        waitFor { d.binding.tvContent.text.contains("转诊原因：转诊甲") }
        tap(d, "服务订单")
        // The service order link on the detail page opens the service order detail.
        assertEquals(ServiceOrderDetailActivity::class.java.name, nextStarted(d))
        // a failed load-more keeps the page: the next one still brings the rows past 20
        withCopies("referrals", 19) {
            val all = launch<ReferralRecordActivity> { ReferralRecordActivity.start(it) }
            // The row count reached after a failed load-more must equal every seeded referral.
            assertEquals(seed<List<Any>>("referrals").size, rowsAfterFailedLoadMore(all.binding.includeList.refreshLayout))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun R3_emrFormIsKeptInReferralUtilsAndRestored() {
        // RecipeStore is left holding the Ask recipe type from an earlier recipe.
        RecipeStore.setRecipeTypeKey("RecipeTypeAsk")
        val a = open("101").get()
        settle()
        // the referral, not the last recipe's Ask scene, decides the fee types: no 医保移动支付
        assertEquals(listOf("自费"), FeeTypeHelper.INSTANCE.getFeeTypes(1, 0, 0).map { it.fullName })
        val (e, v) = emr(a)
        // Saving checks the fields in order: date, diagnosis, then the complaint length.
        assertEquals("请选择发病日期", save(e))
        pickDate(e, v)
        val date = v.text(R.id.tv_disease_time)
        assertEquals("请选择临床诊断", save(e))
        pickDiagnoses(e, v, "咳嗽")
        v.findViewById<EditText>(R.id.et_chief_complaint).setText("咳嗽一周")
        // "咳嗽一周" has 4 characters and is refused; the next text has 11 and falls inside 10-20.
        assertEquals("患者主诉输入不符合要求，限制10-20个字，请完善", save(e))
        v.findViewById<EditText>(R.id.et_chief_complaint).setText("咳嗽一周夜间加重伴痰多")
        v.findViewById<EditText>(R.id.et_past_history).setText("高血压五年")
        // on a phone-sized screen the form scrolls down to the vital signs and the record pictures
        sign(v).setText("65")
        // Storage permission is granted first so that the picture tile starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        for (tile in 0..1) { // the add tile, after 0 and then 1 picture: the second pick adds to the first
            tap(v.findViewById<RecyclerView>(R.id.rv_imgs).getChildAt(tile))
            val pick = shadowOf(e).nextStartedActivityForResult.intent
            // Each pick returns a new temporary jpg file's URI as the chosen picture.
            shadowOf(e).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File.createTempFile("emr", ".jpg"))))
            calm()
        }
        // Two pictures are counted against a limit of 9.
        assertEquals("2/9", v.text(R.id.tv_img_count))
        save(e)
        assertTrue(e.isFinishing)
        // Opening the record page again from the same referral restores every field, including the
        // vital sign.
        val v2 = emr(a).second
        assertEquals(date, v2.text(R.id.tv_disease_time))
        assertEquals("咳嗽", v2.text(R.id.tv_diagnosis))
        assertEquals("咳嗽一周夜间加重伴痰多", v2.text(R.id.et_chief_complaint))
        assertEquals("高血压五年", v2.text(R.id.et_past_history))
        assertEquals("65", sign(v2).text.toString())
        val b = open("101").get()
        settle()
        // A new referral page for the same patient starts with an empty form, so the saved form
        // does not carry over.
        assertEquals("", emr(b).second.text(R.id.et_chief_complaint))
    }

    @Test
    fun R3_departmentPickedWithOfflinePayShowsOnTheForm() {
        @Suppress("UNCHECKED_CAST")
        val medicare = seed<List<MutableMap<String, Any?>>>("orgs")[1]["medicare"] as MutableMap<String, Any?>
        medicare["wpcfStatus"] = 0
        UserSession.setOrganizationCode("ORG302")
        try {
            val (e, v) = emr(open("103").get())
            // Advances the main looper by one second so that pending delayed work runs before the
            // fee type choice is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tap(e, "自费") // the forced choice: no fee type yet
            // After 自费 is chosen, the department row is shown and can be picked.
            assertTrue(v.findViewById<View>(R.id.ll_dept).isShown)
            tap(v.findViewById<View>(R.id.tv_dept))
            tap(e, "内科")
            assertEquals("内科", v.text(R.id.tv_dept))
        } finally {
            medicare["wpcfStatus"] = 1
        }
    }
}
