/*
 * Drives the medical-record form shown while writing a prescription: it loads medicare setup data
 * and the patient through two view models, keeps fee type, department and diagnosis in step with
 * RecipeStore, and on request turns the form back into an EmrInfoBean. initView must run first; it
 * builds the adapters, listens for diagnosis events, loads the patient, optionally fills the form
 * from a stored record, then starts the medicare load whose result decides which fee-type and
 * department rows show. Clicks open pickers and popups that write back into feeType, dept,
 * diseaseCalendar and the image list. buildEmrInfo validates the fields in a fixed order and
 * stores the result in RecipeStore, returning null after a toast on the first failure.
 */
package com.bridavo.doctor.ui.emr.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.client.core.AppConfig
import app.common.core.dialog.DialogHelper
import app.doctor.common.ext.BaseFragment
import app.common.core.base.LoadingUtils
import app.common.core.ext.setOnThrottledClick
import app.base.common.dialog.setInputText
import app.dictionary.FeeTypeHelper
import app.doctor.common.helper.OrgCapabilities
import app.doctor.core.ui.recipe.RecipeStore
import app.doctor.common.ui.recipe.diagnosis.DiagnosisHelper
import app.doctor.common.util.DateUtil
import app.doctor.common.util.ImagePicker
import app.doctor.common.util.PermissionHelper
import app.doctor.common.util.UploadHelper
import lib.shared.core.util.decoration.SpaceItemDecoration
import medicare.viewmodel.MedicareViewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.bridavo.doctor.bean.emr.EmrInfoBean
import com.bridavo.doctor.bean.emr.EmrInfoProjectBean
import com.bridavo.doctor.bean.event.IEventBusEvent
import com.bridavo.doctor.bean.event.recipe.CompleteClinicalDiagnosisEvent
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.recipe.DiseasesOriginalBean
import com.bridavo.doctor.bean.recipe.RecipeInfoBean
import com.bridavo.doctor.bean.recipe.medicare.DeptByMedicareBean
import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean
import com.bridavo.doctor.databinding.FragmentEmrInfoBinding
import com.bridavo.doctor.ui.ai.AIAuxiliaryPopupView
import com.bridavo.doctor.ui.emr.adapter.EmrInfoImagesAdapter
import com.bridavo.doctor.ui.emr.adapter.EmrInfoProjectAdapter
import com.bridavo.doctor.ui.emr.dialog.DeptChoicePopup
import com.bridavo.doctor.ui.emr.dialog.FeeTypeChangePopup
import com.bridavo.doctor.ui.emr.dialog.FeeTypeMustChoicePopup
import com.bridavo.doctor.ui.recipe.InsuranceInformationInquiryActivity
import com.bridavo.doctor.ui.recipe.MedicalVisitRecordsActivity
import com.bridavo.doctor.ui.recipe.diagnosis.ClinicalDiagnosisActivity
import com.bridavo.doctor.viewmodel.PatientViewModel
import java.util.Calendar
import java.util.Date

/**
 * Exposes setInitCallback and buildEmrInfo as its public entry points; everything else runs from
 * initView and the click handlers.
 */
class EmrInfo2RecipeFragment : BaseFragment<FragmentEmrInfoBinding>() {

    private val recipeViewModel by viewModels<MedicareViewModel>()
    private val patientViewModel by viewModels<PatientViewModel>()

    private val imagesAdapter by lazy { EmrInfoImagesAdapter(false) }
    private val projectAdapter by lazy { EmrInfoProjectAdapter() }

    /**
     * Bounds for the onset-date picker; maxCalendar is read once on first use, so it keeps the
     * date of the first time the picker opens.
     */
    private val minCalendar by lazy { DateUtil.getMinCalendar() }
    private val maxCalendar by lazy { DateUtil.currentCalendar }
    /**
     * Default date for the picker, starting at now until a date is picked or loaded from a stored
     * record.
     */
    private var diseaseCalendar = Calendar.getInstance()

    private var dept: DeptByMedicareBean? = null
    private var emrInfo = EmrInfoBean()
    private var initCallback: (() -> Unit)? = null
    /**
     * These flags are copied from each medicare result; the code treats 1 as on and any other
     * value, null included, as off.
     */
    private var posPayStatus: Int? = 0  //线下支付状态
    private var ybStatus: Int? = 0  //医保支付状态
    private var wpcfStatus: Int? = 0  //启用外配处方状态
    private var wpcfZfStatus: Int? = 0  //外配处方自费状态
    /**
     * Built once on first access from the three flags as they are at that moment; later flag
     * changes do not rebuild it, and before the first result all three are 0.
     */
    private val feeTypes by lazy { FeeTypeHelper.INSTANCE.getFeeTypes(ybStatus, wpcfStatus, wpcfZfStatus) }
    /**
     * Currently chosen fee type; null means none, which makes updateDataDisplay open the mandatory
     * picker.
     */
    private var feeType: FeeTypeBean? = null

    /**
     * Passed to initMedicareData; false when no arguments are set.
     */
    private val isContinued: Boolean by lazy {
        arguments?.getBoolean("isContinued") ?: false
    }

    /**
     * True unless the arguments say otherwise; false hides the title bar, opens the extra fields
     * and lets initView fill the form from RecipeStore.
     */
    private val isInRecipe: Boolean by lazy {
        arguments?.getBoolean("isInRecipe") ?: true
    }

    /**
     * Created once and reused for every show; the lambda lets the popup read the chief complaint
     * when it asks, not when it is built. Null if there is no activity at first access.
     */
    private val aiPopup by lazy {
        activity?.let { act -> AIAuxiliaryPopupView(act) { getChiefComplaint() } }
    }

    /**
     * Also reused, so it always lists the feeTypes computed on their first access.
     */
    private val feeTypePopup by lazy {
        activity?.let { act -> FeeTypeChangePopup(act, feeTypes) { onSelectFeeType(it) } }
    }

    companion object {
        /**
         * 获取模板实例
         * @param isContinued 加载处方信息时传入的标记
         * @param isInRecipe 此值为true，当前界面为开处方
         */
        fun newInstance(isContinued: Boolean = false, isInRecipe: Boolean = true): EmrInfo2RecipeFragment {
            // The keys written here must match the ones read by isContinued and isInRecipe.
            val fragment = EmrInfo2RecipeFragment()
            val bundle = Bundle()
            bundle.putBoolean("isContinued", isContinued)
            bundle.putBoolean("isInRecipe", isInRecipe)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(bundle: Bundle?) {
        // initViews must come first: it fills projectAdapter with the six vital-sign rows that
        // loadRecipeInfoToForm writes values into.
        initViews()
        registerEventBusEvent()
        observePatient()
        // Filling the form before loadRecipeInfo seeds feeType and dept from the stored recipe, so
        // the medicare result then keeps or filters them instead of only applying defaults.
        if (!isInRecipe && RecipeStore.getEmrInfo() != null) {
            loadRecipeInfoToForm()
        }
        loadRecipeInfo()
    }

    override fun initListener() {
        super.initListener()
        // One throttled handler serves all eight views and dispatches on the clicked view.
        setOnThrottledClick(
            viewBinding.tvDiseaseTime,
            viewBinding.llDiagnosis,
            viewBinding.tvMore,
            viewBinding.tvFeeType,
            viewBinding.tvDept,
            viewBinding.tvAiSubsidiary,
            viewBinding.tvMhsRecord,
            viewBinding.tvInsuranceInfo
        ) {
            when (it) {
                viewBinding.tvAiSubsidiary -> validateChiefComplaint()
                viewBinding.tvMore -> {
                    // Toggles the extra fields and swaps the label and arrow to match.
                    if (viewBinding.llMoreForm.visibility == View.VISIBLE) {
                        viewBinding.llMoreForm.visibility = View.GONE
                        viewBinding.tvMore.text = "更多"
                        viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_select, 0)
                    } else {
                        viewBinding.llMoreForm.visibility = View.VISIBLE
                        viewBinding.tvMore.text = "收起"
                        viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_select, 0)
                    }
                }
                viewBinding.tvFeeType -> showFeeTypeChangePopup()
                viewBinding.tvDept -> queryDeptList()
                viewBinding.tvDiseaseTime -> showTimePicker()
                viewBinding.llDiagnosis -> {
                    // Visit status 1 locks the diagnosis; the event handler hides the arrow in the
                    // same case.
                    if (RecipeStore.getVisitStatus() == 1) {
                        return@setOnThrottledClick
                    }
                    // The current diagnosis is handed over through DiagnosisHelper and comes back
                    // the same way in registerEventBusEvent, which filters on this "WriteRecipe"
                    // entrance tag. Without a fee type the label 自费 is passed.
                    DiagnosisHelper.saveDiagnosis(RecipeStore.getDiseases())
                    ClinicalDiagnosisActivity.start(activity, "WriteRecipe", feeType?.fullName ?: "自费")
                }

                viewBinding.tvMhsRecord -> { //就诊记录
                    // Both record lookups do nothing until observePatient has stored the patient
                    // in RecipeStore.
                    RecipeStore.getPatientInfo()?.let { patient ->
                        MedicalVisitRecordsActivity.start(activity, patient.idCardNo)
                    }
                }

                viewBinding.tvInsuranceInfo -> { //保险信息查询
                    RecipeStore.getPatientInfo()?.let { patient ->
                        InsuranceInformationInquiryActivity.start(
                            activity,
                            patient.idCardNo,
                            patient.patientName,
                            feeType?.fullName,
                        )
                    }
                }
            }
        }
    }

    private fun registerEventBusEvent() {
        listenEvent<IEventBusEvent> {
            // Only diagnosis results tagged with this screen's entrance are taken; the stored
            // diagnosis is replaced by what DiagnosisHelper holds and the label is redrawn.
            if (it is CompleteClinicalDiagnosisEvent && it.entrance == "WriteRecipe") { // 诊断变更
                RecipeStore.setDiseases(DiagnosisHelper.getDefault())
                viewBinding.tvDiagnosis.text = DiagnosisHelper.getText(RecipeStore.getDiseases())
                viewBinding.ivDiagnosisArrow.visibility =
                    if (RecipeStore.getVisitStatus() == 1) View.GONE else View.VISIBLE
            }
        }
    }

    private fun queryDeptList() {
        LoadingUtils.show(this@EmrInfo2RecipeFragment)
        // Departments are queried by the chosen fee type's simpleName, null if none is chosen.
        // Each click adds a new observer; the result is filtered to DeptByMedicareBean items and
        // shown in a popup destroyed on dismiss, whose pick sets dept and its label.
        recipeViewModel.getDeptByMedicareCode(feeType?.simpleName).observe(this) {
            LoadingUtils.dismiss(this@EmrInfo2RecipeFragment)
            (it as? List<*>)?.filterIsInstance<DeptByMedicareBean>()?.let { depts ->
                activity?.let { act ->
                    val deptChoicePopup = DeptChoicePopup(act, depts) { medicareBean ->
                        dept = medicareBean
                        viewBinding.tvDept.text = medicareBean.medicareDeptName
                    }
                    XPopup.Builder(act).isDestroyOnDismiss(true).asCustom(deptChoicePopup).show()
                }
            }
        }
    }

    private fun loadRecipeInfo() {
        LoadingUtils.show(this@EmrInfo2RecipeFragment)
        // Runs for every emission: each non-null result resets the visit radios, fills the
        // diagnosis only if none is stored, refreshes the four status flags and then reconciles
        // feeType and dept.
        recipeViewModel.initMedicareData(isContinued).observe(this) {
            // Marked loaded even when the result is null, which then returns before anything else.
            setLoaded(true)
            if (it == null) {
                return@observe
            }
            // initCallback fires before the form is updated from this result, on every non-null
            // emission.
            initCallback?.invoke()

            //就诊状态（初诊：1，复诊：2）
            if (it.visitStatus == 1) {
                viewBinding.rbAgainVisit.visibility = View.GONE
                viewBinding.rbFirstVisit.isChecked = true
            }
            if (it.visitStatus == 2) {
                viewBinding.rbFirstVisit.visibility = View.GONE
                viewBinding.rbAgainVisit.isChecked = true
            }

            //当机构不支持复诊时提示并关闭页面
            if (it.visitStatus == 1 && OrgCapabilities.supportsRevisit(RecipeStore.getOrgId())) {
                DialogHelper.showTipDialog(
                    "当前机构不支持复诊",
                    cancelable = false,
                    onConfirm = { activity?.finish() }
                )
                return@observe
            }

            //更多中的就诊记录
            viewBinding.tvMhsRecord.visibility = if (it.mhsStatus == 1) View.VISIBLE else View.GONE

            //更多中的保险信息查询
            viewBinding.tvInsuranceInfo.visibility = if (it.mhsUserStatus == 1) View.VISIBLE else View.GONE

            // An existing diagnosis, such as one loaded from a stored record, is kept; a missing
            // diagnosisList becomes an empty list.
            if (RecipeStore.getDiseases() == null) { // 设置诊断
                RecipeStore.setDiseases(DiseasesOriginalBean(it.diagnosisList ?: arrayListOf()))
            }
            viewBinding.tvDiagnosis.text = RecipeStore.getDiagnosisText()
            posPayStatus = it.posPayStatus
            ybStatus = it.ybStatus
            //启用外配处方状态
            wpcfStatus = it.wpcfStatus
            //外配处方自费状态
            wpcfZfStatus = it.wpcfZfStatus

            // With 外配处方 enabled, dept and the result's default department are cleared and this
            // branch returns before the offline-payment block. Example: a kept 医保 fee type is
            // dropped, so updateDataDisplay prompts for a new one; a kept 自费 survives only when
            // wpcfZfStatus is 1.
            if (wpcfStatus == 1) {
                viewBinding.llFeeType.visibility = View.VISIBLE
                dept = null
                it.deptByMedicareBean = null
                val currentFeeType = feeType
                if (currentFeeType != null) {
                    // 仅保留自费、外配处方
                    if (currentFeeType.fullName != "自费" && currentFeeType.fullName != "外配处方") {
                        feeType = null
                    }
                    // 未开启外配处方自费时不保留自费
                    if (wpcfZfStatus != 1 && currentFeeType.fullName == "自费") {
                        feeType = null
                    }
                } else {
                    // No earlier choice, so the result's default fee type is used.
                    feeType = it.feeTypeBean
                }
                updateDataDisplay()
                return@observe
            } else {
                // With 外配处方 off, a kept 外配处方 choice is dropped; the default is applied here only
                // when nothing was chosen, otherwise it is left to the block below.
                if (feeType != null) {
                    if (feeType?.fullName == "外配处方") {
                        feeType = null
                    }
                } else {
                    feeType = it.feeTypeBean
                }
            }

            // 如果是医保用户或者支持门诊线下支付用户
            if (it.posPayStatus == 1) {
                viewBinding.llFeeType.visibility = View.VISIBLE
                viewBinding.llDept.visibility = View.VISIBLE
                //如果未开启启用医保，则清空已选择的费用类型
                if (ybStatus != 1 && feeType != null && feeType?.fullName != "自费") {
                    feeType = null
                    dept = null
                }
                if (feeType == null) {
                    feeType = it.feeTypeBean
                }
                if (dept == null) {
                    dept = it.deptByMedicareBean
                }
                updateDataDisplay()
            }
        }
    }

    private fun initViews() {
        // Outside the prescription flow the title is hidden and the extra fields stay open with no
        // toggle.
        if (!isInRecipe) {
            viewBinding.flTopTitle.visibility = View.GONE
            viewBinding.llMoreForm.visibility = View.VISIBLE
            viewBinding.tvMore.visibility = View.GONE
        }
        // When supportsRevisit is true for the org, first visit is hidden and return visit
        // preselected; loadRecipeInfo may change both later.
        if (OrgCapabilities.supportsRevisit(RecipeStore.getOrgId())) {
            viewBinding.rbFirstVisit.visibility = View.GONE
            viewBinding.rbAgainVisit.isChecked = true
        }
        // Strict mode prefixes a coloured star to the four titles whose fields buildEmrInfo then
        // requires, and keeps the extra fields open.
        if (AppConfig.isStrictMode()) {
            val color = ColorUtils.getColor(R.color.color_F7610B)
            SpanUtils.with(viewBinding.tvHistoryPresentIllnessTitle).append("*").setForegroundColor(color)
                .append(viewBinding.tvHistoryPresentIllnessTitle.text).create()
            SpanUtils.with(viewBinding.tvPastHistoryTitle).append("*").setForegroundColor(color)
                .append(viewBinding.tvPastHistoryTitle.text).create()
            SpanUtils.with(viewBinding.tvFourDiagnosticTitle).append("*").setForegroundColor(color)
                .append(viewBinding.tvFourDiagnosticTitle.text).create()
            SpanUtils.with(viewBinding.tvDisposalOpinionTitle).append("*").setForegroundColor(color)
                .append(viewBinding.tvDisposalOpinionTitle.text).create()

            // 更多改为展开
            viewBinding.llMoreForm.visibility = View.VISIBLE
            viewBinding.tvMore.visibility = View.GONE
        }

        viewBinding.rvProject.adapter = projectAdapter
        with(viewBinding.rvImgs) {
            addItemDecoration(SpaceItemDecoration(7f, 3f, 0))
            adapter = imagesAdapter
        }
        // Each counter only displays the length against the given limit; the watcher does not cut
        // text. The chief-complaint limit of 20 pairs with the 10-character minimum in
        // buildEmrInfo.
        viewBinding.etPastHistory.addTextChangedListener(CountWatcher(viewBinding.tvPastHistoryCount, 500))
        viewBinding.etHistoryPresentIllness.addTextChangedListener(CountWatcher(viewBinding.tvHistoryPresentIllnessCount, 500))
        viewBinding.etChiefComplaint.addTextChangedListener(CountWatcher(viewBinding.tvChiefComplaintCount, 20))
        viewBinding.etFourDiagnostic.addTextChangedListener(CountWatcher(viewBinding.tvFourDiagnosticCount, 500))
        viewBinding.etDisposalOpinion.addTextChangedListener(CountWatcher(viewBinding.tvDisposalOpinionCount, 500))
        viewBinding.etAssistCheck.addTextChangedListener(CountWatcher(viewBinding.tvAssistCheckCount, 500))

        // The listener receives the current image count, shown against the cap of 9.
        imagesAdapter.setOnChangeListener {
            viewBinding.tvImgCount.text = String.format("%s/9", it)
        }
        imagesAdapter.setOnItemClickListener { _, _, pos ->
            val item = imagesAdapter.getItem(pos)
            item?.let {
                // An item whose imgUrl is "paizhao" opens the picker instead of a preview once
                // storage permission is granted; the picker is limited to the free slots, e.g. 4
                // images allow 5 more, and picked files go through EncryptUploadCallback.
                if ("paizhao" == it.imgUrl) {
                    PermissionHelper.request(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        "为方便您上传病历信息图片，系统将获取存储权限"
                    ) { pass ->
                        if (pass) ImagePicker.pick(9 - imagesAdapter.imageCount, true, EncryptUploadCallback(this))
                    }
                } else {
                    // Preview prefers the local sourceFile and falls back to authenticUrl when it
                    // is null or empty, keeping pos aligned with the adapter's images.
                    val list = imagesAdapter.images.map { imageInfo ->
                        if (imageInfo.sourceFile.isNullOrEmpty()) {
                            imageInfo.authenticUrl
                        } else {
                            imageInfo.sourceFile
                        }
                    }
                    ImagePicker.preview(pos, list)
                }
            }
        }

        // Each projectType key here must match the when branches in loadRecipeInfoToForm and
        // buildEmrInfo, or that value is never loaded or saved. &#8195; is an em space that pads
        // two-character labels.
        projectAdapter.setNewData(
            arrayListOf(
                EmrInfoProjectBean("EmrWeight", "体&#8195;重", "kg"),
                EmrInfoProjectBean("EmrTemperature", "体&#8195;温", "°C"),
                EmrInfoProjectBean("EmrDiastolicPressure", "舒张压", "mmHg"),
                EmrInfoProjectBean("EmrSystolicPressure", "收缩压", "mmHg"),
                EmrInfoProjectBean("EmrHeartRate", "心&#8195;率", "bpm"),
                EmrInfoProjectBean("EmrBloodSugar", "血&#8195;糖", "mmol/L")
            )
        )
        // Starts with an empty list; loadRecipeInfoToForm may replace it with stored attachments.
        imagesAdapter.setImages(arrayListOf())
    }

    private fun loadRecipeInfoToForm() {
        // Returns without change when no record is stored; stored recipe info, when present,
        // overrides feeType, dept and the diagnosis.
        val emrInfo = RecipeStore.getEmrInfo() ?: return
        RecipeStore.recipeInfo()?.let {
            feeType = it.feeTypeBean
            dept = it.deptByMedicareBean
            RecipeStore.setDiseases(DiseasesOriginalBean(it.diagnosisList ?: arrayListOf()))
        }
        // A visitType other than these two leaves the radios as initViews set them.
        if (emrInfo.visitType == "初诊") {
            viewBinding.rbFirstVisit.isChecked = true
        }
        if (emrInfo.visitType == "复诊") {
            viewBinding.rbAgainVisit.isChecked = true
        }
        // Parsed with the same pattern the picker writes, so the picker reopens on the stored
        // date.
        diseaseCalendar.time = TimeUtils.string2Date(emrInfo.diseaseTime, "yyyy-MM-dd")
        viewBinding.tvDiseaseTime.text = emrInfo.diseaseTime
        viewBinding.etChiefComplaint.setInputText(emrInfo.principalAction)
        viewBinding.etHistoryPresentIllness.setInputText(emrInfo.presentMedicalHistory)
        viewBinding.etPastHistory.setInputText(emrInfo.pastMedicalHistory)
        viewBinding.etFourDiagnostic.setInputText(emrInfo.fourDiagnostic)
        viewBinding.etDisposalOpinion.setInputText(emrInfo.disposalOpinion)
        viewBinding.etAssistCheck.setInputText(emrInfo.assistCheck)
        // Values are matched by projectType key; a row whose key has no branch keeps its value.
        // The rows change in place, so the adapter is notified afterwards.
        projectAdapter.data.forEach {
            when (it.projectType) {
                "EmrDiastolicPressure" -> { // 舒张压
                    it.value = emrInfo.diastolicPressure
                }
                "EmrSystolicPressure" -> { // 收缩压
                    it.value = emrInfo.systolicPressure
                }
                "EmrHeartRate" ->  // 心率
                    it.value = emrInfo.heartRate
                "EmrBloodSugar" -> {  // 血糖
                    it.value = emrInfo.bloodSugar
                }
                "EmrTemperature" -> {  // 体温
                    it.value = emrInfo.temperature
                }
                "EmrWeight" -> { // 体重
                    it.value = emrInfo.weight
                }
            }
        }
        projectAdapter.notifyDataSetChanged()
        imagesAdapter.setImages(emrInfo.attachmentList?.toMutableList() ?: arrayListOf())
    }

    private fun observePatient() {
        // 获取患者信息
        patientViewModel.getPatientInfo(RecipeStore.patientId()).observe(this) {
            // Shows name, sex, age and phone and masks the ID number to its first 6 and last 4
            // characters, e.g. an 18-character number shows 6 characters, **** and 4 characters;
            // the patient is then stored for the record lookups.
            if (it is PatientInfo) {
                viewBinding.tvPatientInfo.text =
                    it.patientName + "，" + it.sexText + "，" + it.ageText + "岁，" + it.patientPhone + "\n" +
                        it.idCardNo?.take(6) + "****" + it.idCardNo?.takeLast(4)
                RecipeStore.setPatientInfo(it)
            }
        }
    }

    private fun updateDataDisplay() {
        // The department label is only set together with a fee type; with no fee type the
        // mandatory picker opens after 300 ms.
        if (feeType != null) {
            viewBinding.tvFeeType.text = feeType?.fullName
            if (dept != null) {
                viewBinding.tvDept.text = dept?.medicareDeptName
            }
        } else {
            ThreadUtils.runOnUiThreadDelayed({
                showFeeTypeMustChoice()
            }, 300L)
        }
    }


    /**
     * The stored callback runs on each non-null medicare result in loadRecipeInfo.
     */
    fun setInitCallback(onInitBack: () -> Unit) {
        initCallback = onInitBack
    }

    private fun showAiPopup() {
        activity?.let { act ->
            aiPopup?.let { aiPopup ->
                XPopup.Builder(act).isDarkTheme(false).hasShadowBg(false).dismissOnTouchOutside(false).asCustom(aiPopup).show()
            }
        }
    }

    /**
     * 展示选取费用类型的弹窗
     */
    private fun showFeeTypeMustChoice() {
        // A new popup each time that ignores outside touches and back presses and does not dismiss
        // itself, so a fee type has to be picked; the pick goes through onSelectFeeType.
        activity?.let { act ->
            XPopup.Builder(act)
                .dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(false).isDestroyOnDismiss(true)
                .asCustom(FeeTypeMustChoicePopup(act, feeTypes) { feeTypeText ->
                    onSelectFeeType(feeTypeText)
                }).show()
        }
    }

    /**
     * 展示更换费用类型的弹窗
     */
    private fun showFeeTypeChangePopup() {
        activity?.let { act ->
            feeTypePopup?.let { feeTypePopup ->
                XPopup.Builder(act).asCustom(feeTypePopup).show()
            }
        }
    }

    /**
     * 展示发病日期选择弹窗
     */
    private fun showTimePicker() {
        // The range is minCalendar to maxCalendar at day resolution; confirming updates
        // diseaseCalendar and writes yyyy-MM-dd text, which buildEmrInfo reads back from the view.
        activity?.let { act ->
            val timePickerPopup = TimePickerPopup(act)
                .setDateRange(minCalendar, maxCalendar)
                .setDefaultDate(diseaseCalendar)
                .setMode(TimePickerPopup.Mode.YMD)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View) {
                        diseaseCalendar.time = date
                        viewBinding.tvDiseaseTime.text = TimeUtils.date2String(date, "yyyy-MM-dd")
                    }

                    override fun onTimeChanged(date: Date) {}

                    override fun onCancel() {}
                })
            XPopup.Builder(act).isDestroyOnDismiss(true).asCustom(timePickerPopup).show()
        }
    }

    private fun validateChiefComplaint() {
        val chiefComplaint = getChiefComplaint()
        // Text that is blank after trimming blocks the AI popup with a toast.
        if (chiefComplaint.isBlank()) {
            ToastUtils.showShort("请先完善患者主诉后，再点击AI辅助")
            return
        }
        showAiPopup()
    }

    /**
     * 获取主诉信息
     */
    private fun getChiefComplaint(): String {
        // Trimmed, so the AI popup and the blank check ignore surrounding spaces.
        val chiefComplaint = viewBinding.etChiefComplaint.text.trim().toString()
        return chiefComplaint
    }

    /**
     * 选择的费用类型回调
     */
    private fun onSelectFeeType(feeTypeText: FeeTypeBean?) {
        // A null pick or one with the current fullName changes nothing, so the department and
        // diagnosis survive re-selecting the same type.
        if (feeTypeText == null || feeType?.fullName == feeTypeText.fullName) { //与当前费用类型相同时不处理
            return
        }
        feeType = feeTypeText
        viewBinding.tvFeeType.text = feeTypeText.fullName
        //清空科室名称
        dept = null
        viewBinding.tvDept.text = ""
        //如果非自费，清除诊断
        if (FeeTypeHelper.INSTANCE.mapInsuranceType(feeType?.fullName) != "自费" || RecipeStore.getVisitStatus() == 1) {
            RecipeStore.setDiseases(null)
            viewBinding.tvDiagnosis.text = ""
            RecipeStore.setDiagnosisCount(0)
            viewBinding.ivDiagnosisArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in this order and the first failure shows a toast and returns null: department,
     * visit type, onset date, diagnosis, chief complaint, then the strict-mode fields. Fields are
     * written into the shared emrInfo as it goes, so a failed call leaves it partly updated.
     */
    fun buildEmrInfo(): EmrInfoBean? {
        val binding = viewBinding
        feeType?.let {
            // The department is required only when a fee type is chosen, 外配处方 is off and offline
            // payment is on; the chosen department's medicare code is then updated for the fee
            // type's fullName.
            if (wpcfStatus != 1) {
                if (posPayStatus == 1 && dept == null) {
                    ToastUtils.showShort("请选择科室")
                    return null
                }
                dept?.updateMedicareCodeWithType(it.fullName)
            }
        }
        if (!binding.rbFirstVisit.isChecked && !binding.rbAgainVisit.isChecked) {
            ToastUtils.showShort("请选择初诊或复诊")
            return null
        }
        emrInfo.visitType = if (binding.rbFirstVisit.isChecked) "初诊" else "复诊"
        // Recipe info is stored before the remaining checks, so RecipeStore holds the current fee
        // type, department and diagnosis even if a later check fails.
        RecipeStore.setRecipeInfo(
            RecipeInfoBean(
                feeType,
                dept,
                RecipeStore.getDiseases()?.diagnosisList
            )
        )
        emrInfo.diseaseTime = binding.tvDiseaseTime.text.toString()
        if (emrInfo.diseaseTime.isNullOrBlank()) {
            ToastUtils.showShort("请选择发病日期")
            return null
        }
        val diagnosisText = RecipeStore.getDiagnosisText()
        if (diagnosisText.isNullOrBlank()) {
            ToastUtils.showShort("请选择临床诊断")
            return null
        }
        val principalAction = binding.etChiefComplaint.text.toString()
        // Length is counted untrimmed; e.g. an 8-character complaint is rejected while 12 passes.
        if (principalAction.length < 10) {
            ToastUtils.showShort("患者主诉输入不符合要求，限制10-20个字，请完善")
            return null
        }
        emrInfo.principalAction = principalAction
        emrInfo.presentMedicalHistory = binding.etHistoryPresentIllness.text.toString()
        // Strict mode requires at least 20 characters of present history, null counting as 0, and
        // non-blank text for the next three fields.
        if (AppConfig.isStrictMode() && (emrInfo.presentMedicalHistory?.length ?: 0) < 20) {
            ToastUtils.showShort("现病史输入不符合要求，内容不够20个字，请完善")
            return null
        }
        emrInfo.pastMedicalHistory = binding.etPastHistory.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.pastMedicalHistory.isNullOrBlank()) {
            ToastUtils.showShort("既往史输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.fourDiagnostic = binding.etFourDiagnostic.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.fourDiagnostic.isNullOrBlank()) {
            ToastUtils.showShort("望闻问切输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.disposalOpinion = binding.etDisposalOpinion.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.disposalOpinion.isNullOrBlank()) {
            ToastUtils.showShort("处置意见输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.assistCheck = binding.etAssistCheck.text.toString()
        // Same keys as in loadRecipeInfoToForm, so each row saves to the field it was loaded from.
        projectAdapter.data.forEach {
            when (it.projectType) {
                "EmrDiastolicPressure" -> {
                    emrInfo.diastolicPressure = it.value
                }
                "EmrSystolicPressure" -> {
                    emrInfo.systolicPressure = it.value
                }
                "EmrHeartRate" -> {
                    emrInfo.heartRate = it.value
                }
                "EmrBloodSugar" -> {
                    emrInfo.bloodSugar = it.value
                }
                "EmrTemperature" -> {
                    emrInfo.temperature = it.value
                }
                "EmrWeight" -> {
                    emrInfo.weight = it.value
                }
            }
        }
        emrInfo.attachmentList = imagesAdapter.images
        // URLs are joined with a full-width semicolon, e.g. a and b give a；b; an empty list gives
        // an empty string.
        emrInfo.attachments = imagesAdapter.images.map { bean -> bean.imgUrl }.joinToString("；")
        // Stored so loadRecipeInfoToForm can refill the form later.
        RecipeStore.setEmrInfo(emrInfo)
        return emrInfo
    }

    /**
     * Holds the fragment to show loading and to hand on to the upload callback.
     */
    class EncryptUploadCallback(val recipe: EmrInfo2RecipeFragment) : ImagePicker.EncryptCallback() {
        override fun onEncrypted(dataPaths: MutableList<String>?) {
            super.onEncrypted(dataPaths)
            // A null path list does nothing, so no loading indicator is left showing.
            if (dataPaths != null) {
                LoadingUtils.show(recipe)
                // Encrypted file paths are uploaded with the "member_encrypt" tag and the result
                // reaches ImageUploadCallback.
                UploadHelper.upload(
                    "member_encrypt",
                    dataPaths,
                    ImageUploadCallback(recipe)
                )
            }
        }
    }

    class ImageUploadCallback(val recipe: EmrInfo2RecipeFragment) : UploadHelper.Callback {
        /**
         * Loading is dismissed on both outcomes; only success adds the uploaded images to the
         * adapter.
         */
        override fun onFailed() {
            LoadingUtils.dismiss(recipe)
        }

        override fun onSuccess(list: List<ImageUploadBean>) {
            LoadingUtils.dismiss(recipe)
            recipe.imagesAdapter.addImages(list)
        }
    }

    class CountWatcher(val view: TextView, val max: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Shows length over max, e.g. 12 characters with max 20 give 12/20.
            view.text = String.format("%s/%d", editable?.length, max)
        }
    }
}
