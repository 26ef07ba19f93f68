/*
 * Collects the basic medical-record data for a referral in one screen: visit type, onset date,
 * chief complaint and history texts, six vital-sign rows, image attachments, fee type, department
 * and clinical diagnosis. initView builds the views and listens for diagnosis-completion events.
 * It loads patient details and, outside the recipe page, restores a record saved earlier. It then
 * observes the medicare configuration, which decides which fee-type and department controls show
 * and may force a fee-type choice. ReferralUtils is the shared store for diagnosis, lock state,
 * recipe info and the record. buildEmrInfo validates the form, writes the result back to that
 * store, and returns null with a toast at the first failed check.
 */
package com.bridavo.doctor.ui.emr.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.doctor.common.ext.BaseFragment
import app.common.core.base.LoadingUtils
import app.common.core.ext.setOnThrottledClick
import app.base.common.dialog.setInputText
import app.client.core.AppConfig
import app.common.core.dialog.DialogHelper
import app.dictionary.FeeTypeHelper
import app.dictionary.RecipeTypes
import app.doctor.common.ui.recipe.diagnosis.DiagnosisHelper
import app.referral.ReferralUtils
import app.doctor.common.util.ImagePicker
import app.doctor.common.util.PermissionHelper
import lib.shared.core.util.decoration.SpaceItemDecoration
import medicare.viewmodel.MedicareViewModel
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.bridavo.doctor.bean.emr.EmrInfoBean
import com.bridavo.doctor.bean.emr.EmrInfoProjectBean
import com.bridavo.doctor.bean.event.recipe.CompleteClinicalDiagnosisEvent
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
import com.bridavo.doctor.viewmodel.PatientViewModel
import com.bridavo.doctor.ui.recipe.InsuranceInformationInquiryActivity
import com.bridavo.doctor.ui.recipe.MedicalVisitRecordsActivity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Calendar
import java.util.Date

/**
 * 病历基础信息
 */
class EmrInfo2ReferralFragment : BaseFragment<FragmentEmrInfoBinding>() {

    // msg 科室
    private var deptByMedicare: DeptByMedicareBean? = null

    // 当前显示费别实体类
    private var feeType: FeeTypeBean? = null
    
    // msg 是否显示自费
    private var posPayStatus: Int? = 0

    // msg 是否显示医保
    private var ybStatus: Int? = 0

    // msg 是否显示处方
    private var wpcfStatus: Int? = 0

    // msg 是否显示自费处方
    private var wpcfZfStatus: Int? = 0

    // msg 患者信息
    private var patientInfo: PatientInfo? = null

    // 数据加载完成的回调
    private var onDataLoaded: (() -> Unit)? = null
    /**
     * The three argument keys written here are the same keys the lazy patientId, isContinued and
     * isInRecipe properties read back.
     */
    companion object {
        /**
         * msg 传入数据  患者id
         * msg 是否是续方换处方
         * msg 是否在处方页中
         */
        fun newInstance(patientId: String, isContinued: Boolean, isInRecipe: Boolean): EmrInfo2ReferralFragment {
            return EmrInfo2ReferralFragment().apply {
                arguments = Bundle().apply {
                    putString("patientId", patientId)
                    putBoolean("isContinued", isContinued)
                    putBoolean("isInRecipe", isInRecipe)
                }
            }
        }
    }

    /**
     * Both view models are scoped to this fragment, so each fragment instance gets its own copies.
     */
    private val emrViewModel by viewModels<MedicareViewModel>()

    private val patientViewModel by viewModels<PatientViewModel>()
    /**
     * Its rows are created in initViews. loadFromRecipe and buildEmrInfo find each row by its
     * projectType string.
     */
    private val adapterProjectItem by lazy {
        EmrInfoProjectAdapter()
    }

    private val adapterImages by lazy {
        EmrInfoImagesAdapter(false)
    }


    // 日期选择面板的最小日期
    private val minCalendar: Calendar by lazy {
        // This is the lower bound of the onset-date picker, paired with maxCalendar in
        // onTimePickerOpen.
        app.doctor.common.util.DateUtil.getMinCalendar()
    }

    // 日期选择面板的最大日期
    private val maxCalendar: Calendar by lazy {
        // The upper bound is the moment of first use, because the value is lazy, so future onset
        // dates cannot be picked.
        Calendar.getInstance()
    }

    // 记录时间选择的值 转换后显示在控件上
    private var diseaseCalendar = Calendar.getInstance()

    // 创建emrInfo对象保存病历信息。用于病历页
    private var emrInfo = EmrInfoBean()

    /**
     * Null when the fragment was created without arguments, and then passed on as null to
     * loadPatientInfo and the diagnosis board.
     */
    private val patientId by lazy {
        arguments?.getString("patientId")
    }

    private val isContinued by lazy {
        arguments?.getBoolean("isContinued") ?: false
    }
    /**
     * With no arguments at all this is true. With arguments that lack the key, getBoolean yields
     * false.
     */
    private val isInRecipe by lazy {
        arguments?.getBoolean("isInRecipe") ?: true
    }
    /**
     * The list is fixed at first access using the three status fields at that moment. If it is
     * read before observeRecipe has stored them, it is built from their initial value of 0.
     */
    private val feeTypeList by lazy {
        FeeTypeHelper.INSTANCE.getFeeTypes(ybStatus, wpcfStatus, wpcfZfStatus)
    }
    /**
     * The lambda reads the chief-complaint text each time the popup asks for it, so the popup gets
     * the current trimmed text, not the text at creation.
     */
    private val aiPopup by lazy {
        activity?.let { AIAuxiliaryPopupView(it) { viewBinding.etChiefComplaint.text.trim().toString() } }
    }
    /**
     * Built once and reused by every onFeeTypeClick. It is bound to feeTypeList as that list stood
     * at creation.
     */
    private val feeTypeChangePopup by lazy {
        activity?.let {
            FeeTypeChangePopup(it, feeTypeList) { bean -> onFeeTypeSelected(bean) }
        }
    }

    /**
     * initViews must run before loadFromRecipe, because loadFromRecipe writes values into the
     * project rows that initViews creates. Without those rows its projectType loop finds nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // After the views exist, the fragment registers the event listener and requests patient
        // info. It restores a saved record only when not in the recipe page and a saved record
        // exists. That restore runs before observeRecipe, so the observer's filtering sees the
        // restored fee type and department.
        initViews()
        listenEvent<Any> {
            when (it) {
                is CompleteClinicalDiagnosisEvent -> if (it.entrance == "Referral"){
                    // The default diagnosis from DiagnosisHelper replaces the shared store, and
                    // the label is then rendered from that store.
                    ReferralUtils.saveDiseasesOriginal(
                        DiagnosisHelper.getDefault()
                    )
                    viewBinding.tvDiagnosis.text = DiagnosisHelper.getText(ReferralUtils.getDiseasesOriginal())
                    // The arrow is hidden while the diagnosis lock state is 1.
                    viewBinding.ivDiagnosisArrow.isVisible = ReferralUtils.getDiagnosisLockState() != 1
                }
            }
        }
        // msg 获取患者信息
        loadPatientInfo(patientId)
        //重新进入
        if (!isInRecipe && ReferralUtils.getEmrInfo() != null)loadFromRecipe()
        // 获取处方信息
        observeRecipe()
    }

    /**
     * Restores fee type, department and diagnosis from the saved recipe info, then the form from
     * the saved record. The restored diagnosis replaces whatever the shared store held. A
     * visitType other than the two handled values leaves both radio buttons as initViews set them.
     */
    private fun loadFromRecipe() {
        val binding = viewBinding
        ReferralUtils.getEmrInfo()?.let {ref ->
            ReferralUtils.getRecipeInfo()?.let {
                feeType = it.feeTypeBean
                deptByMedicare = it.deptByMedicareBean
                ReferralUtils.saveDiseasesOriginal(
                    DiseasesOriginalBean(it.diagnosisList ?: arrayListOf())
                )
            }
            if (ref.visitType == "初诊"){
                binding.rbFirstVisit.isChecked = true
            }
            if (ref.visitType == "复诊"){
                binding.rbAgainVisit.isChecked = true
            }
            // The text is expected in the same "yyyy-MM-dd" pattern the picker writes in onTimePickerOpen.
            diseaseCalendar.time = TimeUtils.string2Date(ref.diseaseTime,"yyyy-MM-dd")
            viewBinding.tvDiseaseTime.text = ref.diseaseTime
            binding.etChiefComplaint.setInputText(ref.principalAction)
            binding.etHistoryPresentIllness.setInputText(ref.presentMedicalHistory)
            binding.etPastHistory.setInputText(ref.pastMedicalHistory)
            binding.etFourDiagnostic.setInputText(ref.fourDiagnostic)
            binding.etDisposalOpinion.setInputText(ref.disposalOpinion)
            binding.etAssistCheck.setInputText(ref.assistCheck)
            // Rows whose projectType matches none of the six keys keep their values. Values are
            // assigned to the row objects directly, so the full refresh after the loop is what
            // makes them show.
            adapterProjectItem.data.forEach {
                when (it.projectType) {
                    "EmrWeight" -> it.value = ref.weight
                    "EmrTemperature" -> it.value = ref.temperature
                    "EmrDiastolicPressure" -> it.value = ref.diastolicPressure
                    "EmrSystolicPressure" -> it.value = ref.systolicPressure
                    "EmrHeartRate" -> it.value = ref.heartRate
                    "EmrBloodSugar" -> it.value = ref.bloodSugar
                }
            }
            adapterProjectItem.notifyDataSetChanged()
            // A null attachment list restores as an empty list.
            adapterImages.setImages(ref.attachmentList?.toMutableList()?: arrayListOf())
        }
    }

    /**
     * Requests the medicare configuration and applies it. It decides visit-type limits, the record
     * and insurance links, the seed diagnosis, and which fee-type and department values survive.
     */
    private fun observeRecipe() {
        // msg lambda 从ViewModel中获取数据Recipe
        LoadingUtils.show(this)
        emrViewModel.initMedicareData(isContinued)
            .observe(this) { bean ->
                setLoaded(true)
                // A null result stops here, so the callback and every view change below are
                // skipped.
                if (bean == null) return@observe
                onDataLoaded?.invoke()
                // visitStatus 1 forces a first visit and hides the return-visit option, and 2 does
                // the opposite. Any other value leaves both options as they were.
                if (bean.visitStatus == 1){
                    viewBinding.rbAgainVisit.isVisible = false
                    viewBinding.rbFirstVisit.isChecked = true
                }
                if (bean.visitStatus == 2){
                    viewBinding.rbFirstVisit.isVisible = false
                    viewBinding.rbAgainVisit.isChecked = true
                }
                // A revisit-only recipe type combined with visitStatus 1 shows a dialog that
                // cannot be cancelled and that finishes the activity. The return skips all fee
                // setup.
                if (bean.visitStatus == 1 && RecipeTypes.isRevisitOnly(ReferralUtils.getRecipeType())) {
                    DialogHelper.showTipDialog(
                        "当前机构不支持复诊", cancelable = false
                    ) { activity?.finish() }
                    return@observe
                }
                viewBinding.tvMhsRecord.isVisible = bean.mhsStatus == 1// msg 是否显示病历档案问题0不显示1显示
                viewBinding.tvInsuranceInfo.isVisible = bean.mhsUserStatus == 1// msg 是否显示保险信息0不显示1显示
                // The server diagnosis is only a seed: a diagnosis already in the store, from a
                // restore or an event, is kept.
                if (ReferralUtils.getDiseasesOriginal() == null) {
                    ReferralUtils.saveDiseasesOriginal(
                        DiseasesOriginalBean(bean.diagnosisList ?: arrayListOf())
                    )
                }
                viewBinding.tvDiagnosis.text = ReferralUtils.getDiagnosisNames()
                // These flags are stored before the branches below read them. feeTypeList only
                // picks them up if it has not been accessed yet.
                posPayStatus = bean.posPayStatus //是否显示自费
                ybStatus = bean.ybStatus // 是否显示医保
                wpcfStatus =
                    bean.wpcfStatus  // 是否可以开处方  如果是1代表只需要显示费别选择 科室选择项隐藏掉
                wpcfZfStatus = bean.wpcfZfStatus  // 是否显示自费处方

                // In this branch the department is always cleared, both here and in the bean. A
                // current fee type survives only if it is "外配处方", or "自费" when wpcfZfStatus is 1.
                if (wpcfStatus == 1) {
                    viewBinding.llFeeType.isVisible = true // 处方显示费别
                    deptByMedicare = null
                    bean.deptByMedicareBean = null
                    // apply returns its receiver, so the elvis branch runs only when feeType was
                    // already null before this block. Example: a restored "自费" with wpcfZfStatus 0
                    // is cleared and not refilled, so refreshFeeViews then opens the mandatory
                    // chooser.
                    feeType?.apply {
                        if (fullName != "自费" &&
                            fullName != "外配处方"
                        ) {
                            feeType = null
                        }
                        if (wpcfZfStatus != 1 && fullName == "自费") {
                            feeType = null
                        }
                    } ?: run {
                        feeType = bean.feeTypeBean
                    }
                    refreshFeeViews()
                } else {
                    // As above, a "外配处方" cleared here is not refilled by the elvis branch. It is
                    // refilled below only when posPayStatus is 1.
                    feeType?.apply {
                        if (fullName == "外配处方") {
                            feeType = null
                        }
                    } ?: run {
                        feeType = bean.feeTypeBean
                    }
                    // When posPayStatus is not 1, nothing below runs: the fee and department rows
                    // keep their layout visibility and no chooser opens.
                    if (bean.posPayStatus == 1) {
                        viewBinding.llFeeType.isVisible = true
                        viewBinding.llDept.isVisible = true
                        // Example: with ybStatus 0 and a restored fee type other than "自费", both
                        // the fee type and the department are dropped and then refilled from the
                        // bean below.
                        if (ybStatus != 1 && feeType != null) {
                            if (feeType?.fullName != "自费") {
                                feeType = null // 如果机构不支持医保则筛选掉医保
                                deptByMedicare = null
                            }
                        }
                        if (feeType == null) {
                            feeType = bean.feeTypeBean  // 费别
                        }
                        if (deptByMedicare == null) {
                            deptByMedicare = bean.deptByMedicareBean  // 科室
                        }
                        refreshFeeViews()
                    }
                }
            }

    }

    /**
     * msg 显示费别选择器
     */
    private fun openFeeTypeMustChoice() {
        // The popup cannot be closed by an outside touch, the back key or dragging, so the user
        // must pick. The pick goes through onFeeTypeSelected, the same path as the normal fee-type
        // popup.
        activity?.let {
            XPopup.Builder(it)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(FeeTypeMustChoicePopup(it, feeTypeList) { bean ->
                    onFeeTypeSelected(bean)
                })
                .show()
        }
    }

    /**
     * msg 发病日期选择
     */
    private fun onTimePickerOpen() {
        activity?.let {
            // Offers years, months and days between minCalendar and now, opening on the last
            // chosen date. Only a confirm changes anything; changes and cancels are ignored.
            val tp = TimePickerPopup(it)
                .setDateRange(minCalendar, maxCalendar)
                .setDefaultDate(diseaseCalendar)
                .setMode(TimePickerPopup.Mode.YMD)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View) {
                        // The text is written as "yyyy-MM-dd", the pattern loadFromRecipe parses
                        // back, and buildEmrInfo reads it as the onset date.
                        diseaseCalendar.time = date
                        viewBinding.tvDiseaseTime.text =
                            TimeUtils.date2String(date, "yyyy-MM-dd")
                    }

                    override fun onTimeChanged(date: Date) {
                    }

                    override fun onCancel() {
                    }
                })
            XPopup.Builder(it).isDestroyOnDismiss(true).asCustom(tp).show()
        }
    }

    private fun initViews() {
        val binding = viewBinding
        // Outside the recipe page the title is hidden and the extra form is expanded at once, so
        // the "more" toggle is hidden.
        if (!isInRecipe) {
            binding.flTopTitle.isVisible = false
            binding.llMoreForm.isVisible = true
            binding.tvMore.isVisible = false
        }
        // A revisit-only recipe type removes the first-visit option and preselects return visit.
        // observeRecipe may then change this selection.
        if (RecipeTypes.isRevisitOnly(ReferralUtils.getRecipeType())) {
            binding.rbFirstVisit.isVisible = false
            binding.rbAgainVisit.isChecked = true
        }
        // Strict mode marks with an asterisk the same four fields that buildEmrInfo requires only
        // in strict mode. It also expands the extra form that holds them.
        if (AppConfig.isStrictMode()) {
            val colorValue = ColorUtils.getColor(R.color.color_F7610B)
            // The span is prefixed to the title's current text and set back on the view, so
            // running this twice would add two asterisks.
            SpanUtils.with(binding.tvHistoryPresentIllnessTitle).append("*").setForegroundColor(colorValue)
                .append(binding.tvHistoryPresentIllnessTitle.text)
                .create()
            SpanUtils.with(binding.tvPastHistoryTitle).append("*").setForegroundColor(colorValue)
                .append(binding.tvPastHistoryTitle.text)
                .create()
            SpanUtils.with(binding.tvFourDiagnosticTitle).append("*").setForegroundColor(colorValue)
                .append(binding.tvFourDiagnosticTitle.text)
                .create()
            SpanUtils.with(binding.tvDisposalOpinionTitle).append("*").setForegroundColor(colorValue)
                .append(binding.tvDisposalOpinionTitle.text)
                .create()
            binding.llMoreForm.isVisible = true
            binding.tvMore.isVisible = false
        }
        binding.rvProject.adapter = adapterProjectItem
        binding.rvImgs.addItemDecoration(SpaceItemDecoration(7f, 3f, 0))
        binding.rvImgs.adapter = adapterImages
        binding.etPastHistory.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etHistoryPresentIllness.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etChiefComplaint.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etFourDiagnostic.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etDisposalOpinion.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etAssistCheck.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The listener receives the current count, shown out of 9; the same cap of 9 limits
        // picking in requestCameraPermission.
        adapterImages.setOnChangeListener {
            viewBinding.tvImgCount.text = String.format("%s/9", it)
        }
        adapterImages.setOnItemClickListener { _, _, position ->
            val bean = adapterImages.getItem(position)
            if (bean != null) {
                // An item whose imgUrl is "paizhao" starts image picking instead of opening a
                // preview.
                if ("paizhao" == bean.imgUrl){
                    requestCameraPermission()
                }else {
                    // For each image the local sourceFile is used when present, otherwise
                    // authenticUrl.
                    val data = adapterImages.images.map { if (it.sourceFile.isNullOrEmpty()) it.authenticUrl else it.sourceFile }
                    ImagePicker.preview(position, data as ArrayList<String>)
                }
            }
        }
        // The projectType keys here must match the strings used in loadFromRecipe and
        // buildEmrInfo, or those values are silently skipped. Some labels contain the HTML entity
        // for an em space.
        val array = arrayListOf(
            EmrInfoProjectBean("EmrWeight", "体&#8195;重", "kg"),
            EmrInfoProjectBean("EmrTemperature", "体&#8195;温", "°C"),
            EmrInfoProjectBean("EmrDiastolicPressure", "舒张压", "mmHg"),
            EmrInfoProjectBean("EmrSystolicPressure", "收缩压", "mmHg"),
            EmrInfoProjectBean("EmrHeartRate", "心&#8195;率", "bpm"),
            EmrInfoProjectBean("EmrBloodSugar", "血&#8195;糖", "mmol/L"),
        )
        // This replaces all rows, which is why it has to run before loadFromRecipe fills in
        // values.
        adapterProjectItem.setNewData(array)

        adapterImages.setImages(arrayListOf())
    }

    private fun requestCameraPermission() {
        // The picker is only opened when the permission is granted. A denial does nothing.
        PermissionHelper.request(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "为方便您上传病历信息图片，系统将获取存储权限") { granted ->
            if (granted){
                // Example: with 4 images attached, at most 5 more can be picked.
                val maxCount = 9 - adapterImages.imageCount
                ImagePicker.pickImages(maxCount,true) {
                    adapterImages.addImages(it)
                }
            }
        }

    }

    override fun initListener() {
        super.initListener()
        val binding = viewBinding
        // One throttled handler serves all eight views and dispatches on which view was clicked.
        setOnThrottledClick(
            *arrayOf<View>(
                binding.tvDiseaseTime, binding.llDiagnosis, binding.tvMore,
                binding.tvFeeType, binding.tvDept, binding.tvAiSubsidiary,
                binding.tvMhsRecord, binding.tvInsuranceInfo
            )
        ) {
            when (it) {
                binding.tvDiseaseTime -> onTimePickerOpen()
                binding.llDiagnosis -> DiagnosisHelper.skipComplexCompleteBoard(
                    activity, patientId, "", entrance = "Referral"
                )
                binding.tvMore -> {
                    binding.llMoreForm.isVisible = true
                    binding.tvMore.isVisible = false
                }
                binding.tvFeeType -> onFeeTypeClick()
                binding.tvDept -> onDeptClick()
                binding.tvAiSubsidiary -> onAiAssistClick()
                // idCardNo is null until patient info has loaded.
                binding.tvMhsRecord -> MedicalVisitRecordsActivity.start(activity, patientInfo?.idCardNo)
                binding.tvInsuranceInfo -> InsuranceInformationInquiryActivity.start(
                    activity, patientInfo?.idCardNo, patientInfo?.patientName, feeType?.fullName
                )
            }
        }
    }

    /**
     * Loading is dismissed in onDeptClickInternal. The query uses the current fee type's
     * simpleName, which is null when no fee type is set, and each click adds a new observation.
     */
    private fun onDeptClick() {
        LoadingUtils.show(this)
        val data = emrViewModel.getDeptByMedicareCode(feeType?.simpleName)
        data.observe(this) { onDeptClickInternal(it) }
    }

    private fun onFeeTypeClick() {
        activity?.let {
            // The same lazily built popup instance is shown on every click, and it is null when
            // there is no activity.
            feeTypeChangePopup?.let { view ->
                XPopup.Builder(it).asCustom(view).show()
            }

        }
    }

    private fun onAiAssistClick() {
        val etContent = viewBinding.etChiefComplaint.text
        // A blank or whitespace-only chief complaint shows a toast instead of opening the popup.
        if (etContent.toString().trim().isEmpty()) {
            ToastUtils.showShort("请先完善患者主诉后，再点击AI辅助")
            return
        }
        openAiPopup()
    }

    /**
     * 打开AI辅助弹窗
     */
    private fun openAiPopup() {
        activity?.let {
            // The popup opens without focusing its input or raising the keyboard, and an outside
            // touch does not close it.
            aiPopup?.let { view ->
                XPopup.Builder(it).autoFocusEditText(false)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(view).show()
            }
        }
    }

    /**
     * Applies a fee-type pick from either popup. A null pick or the same fullName is ignored. Any
     * real change clears the department, because departments are queried per fee type in
     * onDeptClick.
     */
    private fun onFeeTypeSelected(bean: FeeTypeBean?) {
        if (bean == null || (feeType?.fullName == bean.fullName)) {
            return
        }
        feeType = bean
        viewBinding.tvFeeType.text = bean.fullName
        deptByMedicare = null
        viewBinding.tvDept.text = ""
        // The diagnosis is cleared and unlocked unless the new type maps to "自费" and the diagnosis
        // was not locked. Example: switching to a self-pay type with lock state 0 keeps the
        // diagnosis.
        if (FeeTypeHelper.INSTANCE.mapInsuranceType(feeType?.fullName) != "自费" ||
            ReferralUtils.getDiagnosisLockState() == 1) {
            ReferralUtils.saveDiseasesOriginal(null)
            viewBinding.tvDiagnosis.text = ""
            ReferralUtils.setDiagnosisLockState(0)
            viewBinding.ivDiagnosisArrow.isVisible = true
        }
    }

    private fun onDeptClickInternal(data: Any?) {
        // Loading is dismissed first, so it also closes when the data is not a list and the method
        // returns early.
        LoadingUtils.dismiss(this)
        val list = data as? MutableList<*> ?: return
        val array = arrayListOf<DeptByMedicareBean>()
        // Items that are not DeptByMedicareBean are skipped, so the popup may show fewer entries
        // than the response held.
        list.forEach { item ->
            if (item is DeptByMedicareBean) {
                array.add(item)
            }
        }
        activity?.let {
            val popup = DeptChoicePopup(it, array) { dept ->
                deptByMedicare = dept
                viewBinding.tvDept.text = dept.medicareDeptName
            }
            XPopup.Builder(it).isDestroyOnDismiss(true).asCustom(popup).show()
        }
    }

    private fun loadPatientInfo(patientId: String?) {
        // The result is ignored unless it is a PatientInfo.
        patientViewModel.getPatientInfo(patientId).observe(this) { onPatientInfoLoaded(it) }
    }

    private fun onPatientInfoLoaded(data: Any?) {
        if (data is PatientInfo) {
            // The ID number is masked to its first 6 and last 4 characters around "****". For
            // example, an 18-character number shows 10 characters.
            viewBinding.tvPatientInfo.text = "${data.patientName}，" +
                    "${data.sexText}，${data.ageText}岁，${data.patientPhone}" + "\n" +
                    "${data.idCardNo?.take(6)}****${data.idCardNo?.takeLast(4)}"
            // Kept for the record and insurance links, which pass on its idCardNo and patientName.
            patientInfo = data
        }
    }

    /**
     * With a fee type, the fee label is refreshed. The department label changes only when a
     * department is set; otherwise the old text stays.
     */
    private fun refreshFeeViews() {
        feeType?.apply {
            viewBinding.tvFeeType.text = feeType?.fullName
            deptByMedicare?.let {
                viewBinding.tvDept.text = deptByMedicare?.medicareDeptName
            }
        } ?: run {
            // 没有费别时延迟弹出费别选择
            ThreadUtils.runOnUiThreadDelayed({
                openFeeTypeMustChoice()
            }, 300)
        }
    }

    /**
     * msg 校验并保存病历信息，校验不通过时返回null
     */
    fun buildEmrInfo(): EmrInfoBean? {
        // The checks run in a fixed order and the first failure returns null with a toast. A
        // department is required only when a fee type exists, wpcfStatus is not 1 and posPayStatus
        // is 1.
        val binding = viewBinding
        feeType?.let {
            if (wpcfStatus == null || wpcfStatus != 1) {
                if (posPayStatus != null && posPayStatus == 1 && deptByMedicare == null) {
                    ToastUtils.showShort("请选择科室")
                    return null
                }
                deptByMedicare?.apply {
                    // 修改科室字典
                    updateMedicareCodeWithType(it.fullName)
                }
            }
        }
        // Fails only when neither visit option is checked.
        if (!binding.rbFirstVisit.isChecked && !binding.rbAgainVisit.isChecked) {
            ToastUtils.showShort("请选择初诊或复诊")
            return null
        }
        emrInfo.visitType = if (binding.rbFirstVisit.isChecked) "初诊" else "复诊"
        val diagnosis = ReferralUtils.getDiseasesOriginal()
        // Recipe info is saved as soon as the visit-type check passes, even if a later check then
        // returns null.
        ReferralUtils.saveRecipeInfo(
            RecipeInfoBean(
                feeTypeBean = feeType,
                deptByMedicareBean = deptByMedicare,
                diagnosisList = diagnosis?.diagnosisList
            )
        )
        emrInfo.diseaseTime = binding.tvDiseaseTime.text.toString()
        // The onset date is the label text, so it is blank until a date is picked or restored.
        if (emrInfo.diseaseTime.isNullOrBlank()){
            ToastUtils.showShort("请选择发病日期")
            return null
        }
        if (ReferralUtils.getDiagnosisNames().isNullOrBlank()){
            ToastUtils.showShort("请选择临床诊断")
            return null
        }
        val chiefComplaint = binding.etChiefComplaint.text.toString()
        // Requires at least 10 characters, counted without trimming, so spaces count. Example: 9
        // characters fail.
        if (chiefComplaint.length < 10){
            ToastUtils.showShort("患者主诉输入不符合要求，限制10-20个字，请完善")
            return null
        }
        emrInfo.principalAction = chiefComplaint
        emrInfo.presentMedicalHistory = binding.etHistoryPresentIllness.text.toString()
        // Current history needs 20 or more characters only in strict mode. In strict mode, past
        // history, the four-diagnostic text and the disposal opinion must also be non-blank.
        if (AppConfig.isStrictMode() && (emrInfo.presentMedicalHistory?.length ?: 0) < 20){
            ToastUtils.showShort("现病史输入不符合要求，内容不够20个字，请完善")
            return null
        }
        emrInfo.pastMedicalHistory = binding.etPastHistory.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.pastMedicalHistory.isNullOrBlank()){
            ToastUtils.showShort("既往史输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.fourDiagnostic = binding.etFourDiagnostic.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.fourDiagnostic.isNullOrBlank()){
            ToastUtils.showShort("望闻问切输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.disposalOpinion = binding.etDisposalOpinion.text.toString()
        if (AppConfig.isStrictMode() && emrInfo.disposalOpinion.isNullOrBlank()){
            ToastUtils.showShort("处置意见输入不符合要求，内容必填，请完善")
            return null
        }
        emrInfo.assistCheck = binding.etAssistCheck.text.toString()
        // Copies each vital-sign row back into the record by the same projectType keys used when
        // restoring.
        adapterProjectItem.data.forEach {
            when (it.projectType) {
                "EmrWeight" -> emrInfo.weight = it.value
                "EmrTemperature" -> emrInfo.temperature = it.value
                "EmrDiastolicPressure" -> emrInfo.diastolicPressure = it.value
                "EmrSystolicPressure" -> emrInfo.systolicPressure = it.value
                "EmrHeartRate" -> emrInfo.heartRate = it.value
                "EmrBloodSugar" -> emrInfo.bloodSugar = it.value
            }
        }
        emrInfo.attachmentList = adapterImages.images
        // The attachments field joins every image's imgUrl with a full-width semicolon.
        emrInfo.attachments = adapterImages.images.map { it.imgUrl }.joinToString("；")
        // The saved record is what initView's restore path reads when this screen is entered again
        // outside the recipe page.
        ReferralUtils.saveEmrInfo(emrInfo)
        return emrInfo
    }

}
