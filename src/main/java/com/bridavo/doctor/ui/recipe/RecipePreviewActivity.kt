/*
 * Shows a read-only preview of the prescription held in RecipeStore and drives its signing.
 * initView fills the static fields from the store, then starts three independent loads for
 * patient, prescription note and price, whose LiveData results are bound to views as they arrive.
 * isCyForm is read once from the recipe type. It picks between the Xi view stub with a linear drug
 * list and the Zhong stub with usage text and a wrapping drug grid, and it also shapes the price
 * request. Signing runs checkOrgAndSign, then either an organization switch through
 * OrgUpdateCallback or checkInstallment, which relies on the installment and price saved by
 * bindPrice.
 */
package com.bridavo.doctor.ui.recipe

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.UserSession
import app.common.core.dialog.DialogHelper
import app.dictionary.RecipeTypes
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.manager.UserManager
import app.doctor.core.ui.recipe.RecipeStore
import app.doctor.core.ui.recipe.model.PrescriptionViewModel
import app.doctor.core.util.ImageOptions
import medicare.viewmodel.MedicareViewModel
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bridavo.doctor.bean.event.IEventBusEvent
import com.bridavo.doctor.bean.event.recipe.RecipeSuccessEvent
import com.bridavo.doctor.bean.org.ChangeOrgInfo
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.recipe.PreviewPresNoteBean
import com.bridavo.doctor.bean.recipe.RecipePreviewPriceBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipePreviewBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailXiBinding
import com.bridavo.doctor.databinding.ViewStubRecipeDetailZhongBinding
import com.bridavo.doctor.ui.recipe.adapter.xi.RecipeXiPreviewAdapter
import com.bridavo.doctor.ui.recipe.adapter.zhong.RecipePreviewDrugZYAdapter
import com.bridavo.doctor.viewmodel.PatientViewModel
import com.blankj.utilcode.util.ActivityUtils

class RecipePreviewActivity : BaseVBActivity<ActivityRecipePreviewBinding>() {

    private val medicareViewModel by viewModels<MedicareViewModel>()
    private val patientViewModel by viewModels<PatientViewModel>()
    private val prescriptionViewModel by viewModels<PrescriptionViewModel>()
    /**
     * Evaluated once, on first use, by invoking CyFormCheck; a recipe type changed in RecipeStore
     * afterwards is not seen by fillDetails or buildParams.
     */
    private val isCyForm by lazy { CyFormCheck() }

    /**
     * Set only by bindPrice; stays null until the price request returns a RecipePreviewPriceBean,
     * and is passed on unchanged to RecipePayMethodActivity.
     */
    var prescriptionPrice: String? = null

    override fun initListener() {
        super.initListener()
        val b = binding
        // One ButtonClickHandler serves both buttons and tells them apart by the clicked view.
        setOnThrottledClick(b.tvEdit, b.tvSign, block = ButtonClickHandler(b, this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        val b = binding
        b.titleBarView.setOnLeftBtnClickListener { finish() }

        // fillDetails must run only once: inflating a ViewStub removes it from the hierarchy, so a
        // second call would throw.
        fillDetails()
        loadPatientInfo()
        loadPresNote()
        loadPrice()

        // Any RecipeSuccessEvent closes this preview; other events are ignored.
        observeEvent { event: IEventBusEvent ->
            if (event is RecipeSuccessEvent) finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillDetails() {
        val b = binding
        val store = RecipeStore.instance

        SpanUtils.with(b.tvDiagnosis).append(store.getDiagnosisText() ?: "").setUnderline().create()

        val deptName = UserManager.currentDoctor().deptName ?: ""
        // Prefers the medicare department name from the recipe info, falls back to the doctor's
        // own department, then to an empty string.
        val displayDept = store.recipeInfo()?.deptByMedicareBean?.medicareDeptName ?: deptName
        SpanUtils.with(b.tvDept).append(displayDept).setUnderline().create()

        // The settlement row is left untouched for the "外配处方" fee type; a missing recipe info or
        // fee type still fills it, with "自费" as the default name.
        if (store.recipeInfo()?.feeTypeBean?.fullName != "外配处方") {
            SpanUtils.with(b.tvSettlementMethod).append(store.recipeInfo()?.feeTypeBean?.simpleName ?: "自费").setUnderline().create()
        }

        if (isCyForm) {
            val adapter = RecipeXiPreviewAdapter()
            // Only the stub chosen by isCyForm is inflated and bound, so the other stub stays
            // empty.
            b.vsXi.inflate().let { ViewStubRecipeDetailXiBinding.bind(it) }.apply {
                tvComment.setText("补充说明：${store.comment()}")
                tvDosageForm.setText(RecipeTypes.getRecipeTypeName("CY"))
                rvDrugsList.setLayoutManager(LinearLayoutManager(this@RecipePreviewActivity))
                rvDrugsList.setNestedScrollingEnabled(false)
                rvDrugsList.setAdapter(adapter)
            }
            // The list is handed over after the RecyclerView is set up; a null list from the store
            // is passed straight through.
            adapter.setNewData(store.drugXiList()?.drugList)
        } else {
            val zhongBinding = b.vsZhong.inflate().let { ViewStubRecipeDetailZhongBinding.bind(it) }

            // Usage, contraindication and medication time rows are filled only when usage exists;
            // blank contraindication or time text shows "无".
            store.usage()?.let { u ->
                SpanUtils.with(zhongBinding.tvUsageDosage)
                    .append("用量用法：")
                    .setFontFamily("sans-serif-medium")
                    .append("${u.medicineUsage}，${u.medicineFreq}，${u.dosage}，共${u.number}剂")
                    .create()
                SpanUtils.with(zhongBinding.tvContraindications)
                    .append("用药禁忌：")
                    .setFontFamily("sans-serif-medium")
                    .append(u.contraindications?.takeUnless { str -> str.isNullOrBlank() } ?: "无")
                    .create()
                SpanUtils.with(zhongBinding.tvMedicationTime)
                    .append("服药时间：")
                    .setFontFamily("sans-serif-medium")
                    .append(u.medicationTime?.takeUnless { str -> str.isNullOrBlank() } ?: "无")
                    .create()
            }

            SpanUtils.with(zhongBinding.tvComment)
                .append("补充说明：")
                .setFontFamily("sans-serif-medium")
                .append(store.comment()?.takeUnless { str -> str.isNullOrBlank() } ?: "无")
                .create()

            zhongBinding.tvDosageForm.setText(RecipeTypes.getRecipeTypeName(store.getRecipeType()))

            zhongBinding.tvProcessMethod.visibility = View.VISIBLE
            // Joins the recipe type name, method name and specification: type name T, name A and
            // specification B give "TA-B". A null or blank name shows "无" instead.
            SpanUtils.with(zhongBinding.tvProcessMethod)
                .append("加工方式：")
                .setFontFamily("sans-serif-medium")
                .append(store.processMethod()?.name?.takeUnless { str -> str.isNullOrBlank() }?.let {
                    "${RecipeTypes.getRecipeTypeName(store.getRecipeType())}${store.processMethod()?.name}-${store.processMethod()?.specification}"
                } ?: "无")
                .create()

            zhongBinding.tvTisanesNote.visibility = View.VISIBLE
            val note = store.tisanesNote()
            SpanUtils.with(zhongBinding.tvTisanesNote)
                .append("煎药说明：")
                .setFontFamily("sans-serif-medium")
                .append(if (note.isNullOrBlank()) "无" else note)
                .create()

            val drugZyAdapter = RecipePreviewDrugZYAdapter()
            // Rows wrap and start at the left, so the herbal drug items flow across several lines
            // instead of one column.
            val flm = FlexboxLayoutManager(this).apply {
                setFlexWrap(FlexWrap.WRAP)
                setFlexDirection(FlexDirection.ROW)
                setJustifyContent(JustifyContent.FLEX_START)
            }
            zhongBinding.rvDrugsZy.setLayoutManager(flm)
            zhongBinding.rvDrugsZy.setNestedScrollingEnabled(false)
            zhongBinding.rvDrugsZy.setAdapter(drugZyAdapter)
            drugZyAdapter.setNewData(store.drugZyList()?.drugList)
        }

        // This total is overwritten by bindPrice once the price arrives; until then only "¥ *" is
        // shown.
        SpanUtils.with(b.tvTotalPrice)
            .append("处方合计：").append("¥ *").setBold().setUnderline().create()
    }

    private fun loadPatientInfo() {
        patientViewModel.getPatientInfo("${RecipeStore.instance.patientId()}")
            .observe(this) { data -> bindPatient(data) }
    }

    private fun loadPresNote() {
        // Null values stay in the payload, for example when there is no user session or no org
        // info.
        val payload = hashMapOf<String, Any?>(
            "doctorType" to UserSession.currentUser()?.docType,
            "organizationId" to RecipeStore.instance.orgInfo()?.organizationId,
            "isMgbz" to RecipeStore.instance.isMgbz(),
        )
        prescriptionViewModel.fetchPresNote(payload)
            .observe(this) { data -> bindPrescriptionNote(data) }
    }

    private fun loadPrice() {
        // Paired with hideLoading at the start of bindPrice.
        showLoading()
        prescriptionViewModel.fetchPrice(buildParams(), isCyForm)
            .observe(this) { data -> bindPrice(data) }
    }

    /**
     * Builds the price request from a base map, a drug list and a stakeholder map. For CY forms
     * the store's drugs go in unchanged; otherwise the base also gets process method, dosage form,
     * programme fields and dose count.
     */
    private fun buildParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        val baseMap = hashMapOf<String, Any?>()
        val store = RecipeStore.instance

        baseMap["pharmacyType"] = store.pharmacyType()
        // feeType is added only when a fee type bean exists, so the key is absent rather than
        // null; pharmacyType is always put, even when null.
        store.recipeInfo()?.feeTypeBean?.let { baseMap["feeType"] = it.simpleName }

        if (isCyForm) {
            params["drugList"] = store.drugs()
        } else {
            store.processMethod()?.processId?.let { baseMap["processMethodId"] = it.toInt() }
            baseMap["dosageForm"] = store.getRecipeType()

            // Programme type and id are sent together, and only when the id is non-blank.
            if (!store.programmeId().isNullOrBlank()) {
                baseMap["programmeType"] = store.programmeType()
                baseMap["programmeId"] = store.programmeId()
            }

            store.usage()?.let { baseMap["number"] = it.number }

            val drugs = mutableListOf<Map<String, Any?>>()
            // Entries with pharmacopoeiaId 0 are dropped, so ids 12, 0 and 7 yield two drug maps;
            // each map keeps only id, common name and quantity.
            store.drugZyList()?.drugList?.forEach { drug ->
                if (drug.pharmacopoeiaId != 0L) {
                    drugs += mapOf(
                        "pharmacopoeiaId" to drug.pharmacopoeiaId,
                        "commonName" to drug.commonName,
                        "quantity" to drug.quantity,
                    )
                }
            }
            params["drugList"] = drugs
        }

        params["base"] = baseMap
        // The organization id may be null here; this inner map allows null values even though
        // params itself does not.
        params["stakeholder"] = hashMapOf<String, Any?>(
            "organizationId" to store.orgInfo()?.organizationId,
        )
        return params
    }

    private fun bindPatient(data: Any?) {
        // Null or non-PatientInfo results are ignored, leaving the patient fields as they were.
        val patient = data as? PatientInfo ?: return
        binding.apply {
            SpanUtils.with(tvPatientName).append(patient.patientName ?: "").setUnderline().create()
            SpanUtils.with(tvPatientGender).append(patient.sexText ?: "").setUnderline().create()
            SpanUtils.with(tvPatientAge).append("${patient.age}岁").setUnderline().create()
        }
    }

    private fun bindPrescriptionNote(data: Any?) {
        val note = data as? PreviewPresNoteBean ?: return
        binding.apply {
            tvTitleRecipe.setText(note.presTitle)
            tvTitleRecipeName.setText(note.presName)
            // Glide loads the card image with the shared default options into the same view it is
            // bound to.
            Glide.with(ivPrescriptionType).load(note.presTypeCardImg).apply(ImageOptions.defaultOptions()).into(ivPrescriptionType)
        }
    }

    private fun bindPrice(data: Any?) {
        // Loading is hidden before the type check, so it clears even when the price call yields
        // nothing usable.
        hideLoading()
        val priceBean = data as? RecipePreviewPriceBean ?: return
        SpanUtils.with(binding.tvTotalPrice)
            .append("处方合计：")
            .append("¥ ${priceBean.prescriptionPrice}")
            .setBold()
            .create()
        prescriptionPrice = priceBean.prescriptionPrice
        // checkInstallment later reads this installment, so until the price loads it sees whatever
        // the store held before.
        RecipeStore.instance.setInstallment(priceBean.installment)
    }

    /**
     * A non-null ChangeOrgInfo from fetchDoctorOrg means the doctor is asked to switch
     * organization before anything is signed. That path ends in OrgUpdateCallback and does not
     * submit. Any other result goes straight to checkInstallment with loading still shown.
     */
    internal fun checkOrgAndSign() {
        showLoading()
        medicareViewModel.fetchDoctorOrg(UserSession.doctorId())
            .observe(this) { data ->
                val orgInfo = data as? ChangeOrgInfo
                if (orgInfo != null) {
                    // Loading is cleared while the dialog shows; confirming calls switchOrg(), which
                    // shows it again.
                    hideLoading()
                    DialogHelper.show(
                        orgInfo.hintString, "", false, "立即切换",
                        { switchOrg(orgInfo) }
                    )
                } else {
                    checkInstallment()
                }
            }
    }

    /**
     * Each switch gets its own OrgUpdateCallback, which holds the chosen org info until
     * updateLastOrg answers.
     */
    private fun switchOrg(info: ChangeOrgInfo) {
        showLoading()
        val callback = OrgUpdateCallback(this, info)
        medicareViewModel.updateLastOrg(info.organizationCode)
            .observe(this) { data -> callback(data) }
    }

    private fun checkInstallment() {
        val installment = RecipeStore.instance.installment()
        // An isSupport of 1 sends the doctor to pick a payment method with the loaded price; a
        // null installment or any other value submits the recipe directly.
        if (installment?.isSupport == 1) {
            hideLoading()
            RecipePayMethodActivity.start(this, prescriptionPrice)
        } else {
            showLoading()
            // run makes prescriptionViewModel the receiver, so buildSignParams is resolved against
            // it when the request body is built.
            prescriptionViewModel.run { submitRecipe(buildSignParams()) }
                .observe(this) { data -> onRecipeSaved(data) }
        }
    }

    private fun onRecipeSaved(data: Any?) {
        hideLoading()
        // A non-String result ends the flow here, with loading already cleared.
        val recipeId = data as? String ?: return
        // Finishes the activities above WriteRecipeActivity and WriteRecipeActivity itself, then
        // opens the success screen with the new recipe id.
        ActivityUtils.finishToActivity(WriteRecipeActivity::class.java, true, true)
        RecipeSuccessActivity.start(this, recipeId)
    }
}
