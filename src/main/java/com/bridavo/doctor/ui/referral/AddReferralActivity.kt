/*
 * Builds and submits a referral order from the form fields (patient, phone, address, reason,
 * suggestion and photos) plus data that other screens leave in ReferralUtils. initView first
 * resets ReferralUtils and stores the patient id and the recipe type, then loads the suggestion
 * list and the patient info. The child screens report back through a PatientSelectEvent, through
 * ReferralUtils and through ProductCacheHolder. onResume then redraws the medical record label,
 * the service names and the total from ReferralUtils. submitOrder checks the fields in a fixed
 * order, builds a body map with a nested createOrderRequest, and createOrder posts it, opening the
 * success screen and finishing when the result is an AddReferralBean.
 */
package com.bridavo.doctor.ui.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.support.common.data.cache.ProductCacheHolder
import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.ui.recipe.treatmentservice.AddTreatmentServerActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.bean.event.patient.PatientSelectEvent
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.bean.patient.PatientInfo
import com.bridavo.doctor.bean.referral.AddReferralBean
import com.bridavo.doctor.bean.referral.ReferralSuggestionBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityAddReferralBinding
import com.bridavo.doctor.ui.main.adapter.RemarkImageAdapter
import com.bridavo.doctor.ui.recipe.RecipeSuccessActivity
import com.bridavo.doctor.ui.referral.dialog.ReferralSuggestBottomPopupView
import com.bridavo.doctor.viewmodel.PatientViewModel
import lib.common.core.util.ValidateUtils
import app.UserSession
import app.main.core.model.PageResult
import app.common.core.ext.setOnThrottledClick
import app.base.common.dialog.setInputText
import app.referral.ReferralUtils
import app.doctor.common.util.UploadHelper
import lib.shared.core.util.decoration.SpaceItemDecoration
import lib.shared.core.viewmodel.ReferralViewModel

/**
 * 创建转诊订单页面
 */
class AddReferralActivity : BaseVBActivity<ActivityAddReferralBinding>() {
    /** 患者id */
    private var patientId: String? = null

    /** 转诊建议 */
    private var referralSuggestion: ReferralSuggestionBean? = null

    private val referralViewModel by viewModels<ReferralViewModel>()

    private val patientViewModel by viewModels<PatientViewModel>()

    /**
     * Holds the uploaded photos. The imgUrl of each item, in adapter order, is sent as
     * referralPhotoList.
     */
    private val remarkImageAdapter by lazy { RemarkImageAdapter() }

    /** Takes the items confirmed in AddTreatmentServerActivity (left in ProductCacheHolder) into ReferralUtils before onResume shows them. */
    private val servicePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ReferralUtils.restoreServiceProductList()
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            // A single throttled handler serves all five entries, and `it` is the clicked view,
            // compared against each binding view.
            setOnThrottledClick(tvSelectPatient, tvSelectSuggest, tvServiceItem, tvMedicalRecordInformation, tvSubmit) {
                when (it) {
                    tvSelectPatient -> {
                        // The picked patient does not come back as an activity result. It arrives
                        // as a PatientSelectEvent, which is handled by observeEvent in initView.
                        startActivity(Intent(this@AddReferralActivity, PatientSelectActivity::class.java))

                    }
                    tvSelectSuggest -> showSuggestPopup()
                    tvServiceItem -> {
                        // Puts the current selection into ProductCacheHolder before launch. The
                        // result callback is the counterpart that reads it back through
                        // restoreServiceProductList.
                        ProductCacheHolder.setServiceProduct(ReferralUtils.getServiceProductList())
                        servicePicker.launch(Intent(this@AddReferralActivity, AddTreatmentServerActivity::class.java))

                    }
                    tvMedicalRecordInformation -> {
                        // The record screen gets the patient id as it is at this moment. Its data
                        // comes back through ReferralUtils.getEmrInfo, which onResume and
                        // submitOrder both read.
                        startActivity(Intent(this@AddReferralActivity, ReferralEmrActivity::class.java).putExtra("patientId", patientId))

                    }
                    tvSubmit -> submitOrder()
                }
            }
        }
    }

    private fun submitOrder() {
        // The checks stop at the first failure with a toast, in this order: patient, phone
        // present, phone format, address, reason. Suggestion and photos are optional.
        if (patientId.isNullOrBlank()) {
            ToastUtils.showShort("请选择患者")
            return
        }
        val phone = binding.etPatientPhone.text.toString().trim()
        if (phone.isBlank()) {
            ToastUtils.showShort("请输入患者电话")
            return
        }
        if (!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort("电话号码不合规")
            return
        }
        val address = binding.etAddress.text.toString().trim()
        if (address.isBlank()) {
            ToastUtils.showShort("请输入患者住址")
            return
        }
        val reason = binding.etReasonInfo.text.toString().trim()
        if (reason.isBlank()) {
            ToastUtils.showShort("请输入转诊原因")
            return
        }
        // The typed suggestion is the default. A picked suggestion replaces it only when the
        // picker row is visible and the pick has an id other than -1. For example, with the row
        // visible and a pick of id 3, the pick's text is sent even if etSuggestInfo holds text.
        var suggestion: String? = binding.etSuggestInfo.text.toString().trim()
        if (binding.tvSelectSuggest.visibility == View.VISIBLE && referralSuggestion != null && referralSuggestion?.id != -1) {
            suggestion = referralSuggestion?.suggestion
        }
        // The outer body carries the form fields, and the order details go under the
        // createOrderRequest key.
        val bodyParams = hashMapOf<String, Any?>()
        bodyParams["patientId"] = patientId
        bodyParams["patientPhone"] = phone
        bodyParams["patientAddress"] = address
        bodyParams["reason"] = reason
        bodyParams["suggestion"] = suggestion
        bodyParams["referralPhotoList"] = remarkImageAdapter.data.map { it.imgUrl }
        val createOrderRequest = hashMapOf<String, Any?>()
        createOrderRequest["organizationId"] = UserSession.getOrganizationId()
        createOrderRequest["comments"] = ""
        // Fee keys are set only when recipe info with a feeTypeBean exists. The department keys
        // also need deptByMedicareBean; otherwise they are absent from the map instead of null.
        ReferralUtils.getRecipeInfo()?.let {
            //医保支付
            it.feeTypeBean?.let { typeBean ->
                createOrderRequest["feeType"] = typeBean.simpleName //费用类型简称
                createOrderRequest["feeTypeFullName"] = typeBean.fullName
                it.deptByMedicareBean?.let { dept ->
                    createOrderRequest["departmentId"] = "9999"
                    createOrderRequest["departmentCode"] = "-"
                    createOrderRequest["departmentName"] = dept.medicareDeptName //科室名称
                    createOrderRequest["departmentMedicareCode"] = dept.departmentMedicareCode //科室医保编码
                }
            }
        }
        //病历信息
        ReferralUtils.getEmrInfo()?.let {
            val emr = hashMapOf<String, Any?>()
            emr["diseaseTime"] = it.diseaseTime
            emr["visitType"] = it.visitType
            emr["principalAction"] = it.principalAction
            emr["presentMedicalHistory"] = it.presentMedicalHistory
            emr["pastMedicalHistory"] = it.pastMedicalHistory
            emr["fourDiagnostic"] = it.fourDiagnostic
            emr["disposalOpinion"] = it.disposalOpinion
            emr["weight"] = it.weight
            emr["temperature"] = it.temperature
            emr["diastolicPressure"] = it.diastolicPressure
            emr["systolicPressure"] = it.systolicPressure
            emr["heartRate"] = it.heartRate
            emr["bloodSugar"] = it.bloodSugar
            emr["attachments"] = it.attachments
            emr["assistCheck"] = it.assistCheck
            // The diagnosis names and the original diagnosis list come from ReferralUtils
            // separately, not from the record bean.
            emr["clinicalDiagnosis"] = ReferralUtils.getDiagnosisNames()
            emr["clinicalDiagnosisOriginal"] = ReferralUtils.getDiseasesOriginal()?.diagnosisList?.map { d ->
                val map = hashMapOf<String, Any?>()
                map["id"] = d.id
                map["name"] = d.name
                map["code"] = d.code
                // The key is added only when a code exists, so it is missing rather than null in
                // that diagnosis map.
                if (d.diagnosisMedicareCode != null) {
                    map["diagnosisMedicareCode"] = d.diagnosisMedicareCode
                }
                map
            }
            createOrderRequest["emr"] = emr
        }
        //服务项目信息
        createOrderRequest["product"] = ReferralUtils.getServiceProductList()?.productList?.map { p ->
            val map = hashMapOf<String, Any?>()
            map["productId"] = p.productId
            map["productName"] = p.productName
            map["num"] = p.count
            map
        }
        //患者信息
        ReferralUtils.getPatientInfo()?.let {
            val map = hashMapOf<String, Any?>()
            map["patientId"] = it.patientId
            map["patientName"] = it.patientName
            map["patientSex"] = it.sexText
            map["patientAge"] = it.ageText
            map["patientCardNo"] = it.idCardNo
            map["patientPhone"] = it.patientPhone
            map["patientAddress"] = address
            map["patientDescription"] = it.description
            createOrderRequest["patient"] = map
            createOrderRequest["userId"] = it.userId
        }
        bodyParams["createOrderRequest"] = createOrderRequest
        createOrder(bodyParams)
    }

    /**
     * 创建订单
     */
    private fun createOrder(map: HashMap<String, Any?>) {
        showLoading()
        // Each call registers a new observer owned by this activity.
        referralViewModel.createReferralOrder(map).observe(this) {
            hideLoading()
            // A result that is not an AddReferralBean only hides the loading, and the form stays
            // open for another try.
            val d = it as? AddReferralBean
            if (d != null) {
                RecipeSuccessActivity.start(this, d.trasOrderId, "TreatmentService", d.referralId)
                finish()
            }
        }
    }

    /**
     * Created once on first use, so the same popup instance is shown on every showSuggestPopup.
     */
    private val suggestPopup by lazy {
        ReferralSuggestBottomPopupView(this, object : ReferralSuggestSelectListener {
            override fun selectRecipeMode(referralSuggestion: ReferralSuggestionBean?) {
                // The choice is cleared first so that a null selection drops the earlier pick. The
                // shown title is not reset in that case.
                this@AddReferralActivity.referralSuggestion = null
                if (referralSuggestion != null) {
                    this@AddReferralActivity.referralSuggestion = referralSuggestion
                    binding.tvSelectSuggest.text = referralSuggestion.title
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(window)
        // Must run before the saves below, since clearing afterwards would erase this screen's
        // patient id and type.
        ReferralUtils.clearAll()
        // This is null when the screen opens without a patient. loadPatientInfo then does nothing
        // until one is picked.
        patientId = intent.getStringExtra("patientId")
        ReferralUtils.savePatientId(patientId)
        ReferralUtils.saveRecipeType("RecipeTypeReferral")
        RecipeStore.setRecipeTypeKey("RecipeTypeReferral")
        binding.titleBarView.apply {
            setOnLeftBtnClickListener {
                finish()
            }
            rightTextView.apply {
                text = "转诊记录"
                setOnThrottledClick(this) {
                    ReferralRecordActivity.start(this@AddReferralActivity)
                }
            }
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvAddressLenth.text = s?.length.toString()
            }
        })
        binding.etReasonInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvReasonInfoLenth.text = s?.length.toString()
            }
        })
        binding.etSuggestInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvSuggestInfoLenth.text = s?.length.toString()
            }
        })
        // 软键盘弹出时隐藏底部栏
        KeyboardUtils.registerSoftInputChangedListener(this) {
            // Rechecks keyboard visibility on each change and hides the bottom bar while the
            // keyboard is up.
            binding.flBottom.visibility = if (KeyboardUtils.isSoftInputVisible(this)) View.GONE else View.VISIBLE
        }
        remarkImageAdapter.setListener(object : RemarkImageAdapter.Listener {
            override fun onDel(position: Int, remarkImageBean: ImageUploadBean) {
                // Both callbacks recount from the adapter data. For example, adding 3 photos to 2
                // shows "5/10".
                binding.tvNumImg.text = "${remarkImageAdapter.data.size}/10"
            }

            override fun onAdd(position: Int, remarkImageBean: ImageUploadBean) {
                binding.tvNumImg.text = "${remarkImageAdapter.data.size}/10"
            }
        })
        binding.rvPics.apply {
            addItemDecoration(SpaceItemDecoration(5f, 5f, 0))
            adapter = remarkImageAdapter
        }
        // The picked images are uploaded first. Only the beans returned on success are added, so
        // the adapter holds uploaded URLs, and a failure adds nothing.
        remarkImageAdapter.setOnPickImagesListener {
            showLoading()
            UploadHelper.upload("doctor_common", it, object : UploadHelper.Callback {
                override fun onFailed() {
                    hideLoading()
                }

                override fun onSuccess(list: List<ImageUploadBean>) {
                    hideLoading()
                    remarkImageAdapter.addData(list)
                }
            })
        }
        remarkImageAdapter.setNewData(arrayListOf())
        observeEvent {
            val d = (it as? PatientSelectEvent)?.patientInfoBean
            if (d?.patientId != null) {
                // The id is passed through toInt before it is stored as a string, and the patient
                // info is then reloaded for the new patient.
                patientId = d.patientId.toInt().toString()
                loadPatientInfo()
            }
        }
        // 获取推荐转诊建议列表
        loadSuggestions()
        loadPatientInfo()
    }

    private fun loadSuggestions() {
        // Asks for page 1. A non-empty page shows the picker row; an empty or missing page shows
        // the free-text block instead. Which of the two is visible also decides which suggestion
        // submitOrder sends.
        referralViewModel.getSuggestionList(1).observe(this) {
            val d = it as? PageResult<*>
            d?.let { d1 ->
                if ((d1.list?.size ?: 0) > 0) {
                    binding.tvSelectSuggest.visibility = View.VISIBLE
                    return@observe
                }
            }
            binding.flSuggestOther.visibility = View.VISIBLE
        }
    }

    private fun showSuggestPopup() {
        XPopup.Builder(this).enableDrag(false).asCustom(suggestPopup).show()
    }

    private fun loadPatientInfo() {
        if (patientId == null) return
        showLoading()
        patientViewModel.getPatientInfo(patientId!!).observe(this) {
            hideLoading()
            val d = it as? PatientInfo
            if (d != null) {
                // The id and the info are saved together, so the patient block in submitOrder
                // matches patientId.
                ReferralUtils.savePatientId(patientId)
                ReferralUtils.savePatientInfo(d)
                // Shows the name, the sex text and the age followed by 岁.
                binding.tvSelectPatient.text = "${d.patientName} ${d.sexText} ${d.ageText}岁"
                // Overwrites the phone and address fields each time info loads, including after
                // another patient is picked.
                binding.etPatientPhone.setInputText(d.patientPhone)
                binding.etAddress.setInputText(
                    "${d.province}${d.city}${d.county}${d.address}"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The label changes once a record exists and is not set back on this screen.
        if (ReferralUtils.getEmrInfo() != null) {
            binding.tvMedicalRecordInformation.text = "已填写，点击修改"
        }
        // Names are joined with "；". A missing list leaves the text empty. The total is shown with
        // a ¥ prefix and comes from calcTotalPrice over the same list.
        binding.tvServiceItem.text = ReferralUtils.getServiceProductList()?.productList?.map { p -> p.productName }
            ?.joinToString("；")
        binding.tvTotalPrice.text = "¥" + ReferralUtils.calcTotalPrice(ReferralUtils.getServiceProductList()?.productList)
    }

    companion object {
        /**
         * A null activity is ignored. The patientId extra is added only when given, and initView
         * reads it.
         */
        fun start(activity: Activity?, patientId: String? = null) {
            if (activity == null) return
            val intent = Intent(activity, AddReferralActivity::class.java)
            if (patientId != null) {
                intent.putExtra("patientId", patientId)
            }
            activity.startActivity(intent)
        }
    }
}
