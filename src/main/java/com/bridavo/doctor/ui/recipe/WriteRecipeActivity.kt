/*
 * Sets up and submits a recipe. initView clears RecipeCacheHolder and refills it from the launch
 * extras, hosts the EMR fragment, and wires the lists and ViewStubs. A type button goes through a
 * signature and permission check before openAddPage starts the matching add page. The add pages
 * write into the shared RecipeCacheHolder and ProductCacheHolder. onResume reads those holders
 * back through refreshRecipeContent, which sets hasDrugs, the price and the bottom bar. On submit,
 * TreatmentService posts straight through PreviewViewModel, while every other type opens
 * RecipePreviewActivity.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.kit.util.DensityUtils
import app.support.common.data.cache.ProductCacheHolder
import app.doctor.core.ui.recipe.RecipeStore as RecipeCacheHolder
import app.support.common.data.cache.signature.SignViewModel
import app.common.core.dialog.DialogHelper
import app.common.core.ext.setOnThrottledClick
import app.dictionary.RecipeTypes
import app.support.common.viewmodel.PreviewViewModel
import com.bridavo.doctor.viewmodel.RecipeViewModel
import lib.shared.core.util.decoration.SpaceItemDecoration
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.bean.recipe.ElectronicSignatureBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityWriteRecipeBinding
import com.bridavo.doctor.databinding.ViewStubWriteRecipeServiceBinding
import com.bridavo.doctor.databinding.ViewStubWriteRecipeZyBinding
import com.bridavo.doctor.ui.emr.fragment.EmrInfo2RecipeFragment
import com.bridavo.doctor.ui.main.AgreementWebViewActivity
import com.bridavo.doctor.ui.recipe.adapter.WriteDrugsXiAdapter
import com.bridavo.doctor.ui.recipe.adapter.zhong.WriteDrugsZYAdapter
import com.bridavo.doctor.ui.recipe.dialog.AuditServiceFeeTipPopupView
import com.bridavo.doctor.ui.recipe.signature.SignDrawActivity
import com.bridavo.doctor.ui.recipe.treatmentservice.AddTreatmentServerActivity
import com.bridavo.doctor.ui.recipe.treatmentservice.adapter.WriteDrugsServiceAdapter
import com.bridavo.doctor.ui.recipe.xi.AddDrugXiActivity
import com.bridavo.doctor.ui.recipe.zhong.AddDrugZYActivity
import com.bridavo.doctor.ui.referral.AddReferralActivity

/**
 * 写处方页面
 *
 */
class WriteRecipeActivity : BaseVBActivity<ActivityWriteRecipeBinding>() {

    /**
     * Each view model is scoped to this activity through viewModels() and is created on first
     * access.
     */
    private val recipeViewModel: RecipeViewModel by viewModels()
    private val previewViewModel: PreviewViewModel by viewModels()
    private val signViewModel: SignViewModel by viewModels()

    /**
     * Lazy, so the intent extra is read on first use of the fragment in initView, not while the
     * activity is being constructed.
     */
    private val emrFragment by lazy { EmrInfo2RecipeFragment.newInstance(isContinued) }
    /**
     * Defaults to false when the extra is absent, which is the case when Launcher.start gets a
     * null isContinued.
     */
    private val isContinued by lazy { intent.getBooleanExtra("isContinued", false) }
    /**
     * Each adapter is built once and reused on every onResume. setNewData replaces its contents
     * each time.
     */
    private val drugXiAdapter: WriteDrugsXiAdapter by lazy { WriteDrugsXiAdapter() }
    private val drugZyAdapter: WriteDrugsZYAdapter by lazy { WriteDrugsZYAdapter() }
    private val serviceAdapter: WriteDrugsServiceAdapter by lazy { WriteDrugsServiceAdapter() }

    /**
     * Set only from the ViewStub inflate listeners. Reading either binding before its stub
     * inflates throws UninitializedPropertyAccessException.
     */
    private lateinit var viewStubWriteRecipeZyBinding: ViewStubWriteRecipeZyBinding
    private lateinit var viewStubServiceBinding: ViewStubWriteRecipeServiceBinding


    /**
     * True only when the list for the current recipe type had at least one item at the last
     * refresh. It gates submit and drives updateBottomBar.
     */
    private var hasDrugs = false
    /**
     * Kept so the referral observer can toggle the title-bar button after initView has configured
     * it.
     */
    private var rightTextView: TextView? = null

    /**
     * Builds the launch intent. initView reads these same extra keys.
     */
    companion object Launcher {
        @JvmStatic
        fun start(
            activity: Activity?,
            sRecipeType: String,
            patientId: String?,
            orgInfo: OrgInfoBean?,
            askSheetNo: String? = "",
            isContinued: Boolean? = false,
        ) {
            // A null activity starts nothing. A null patientId or askSheetNo is stored as an empty
            // string. A null orgInfo or isContinued leaves that extra out, so initView gets a null
            // org and isContinued falls back to false.
            activity?.let {
                val intent = Intent(it, WriteRecipeActivity::class.java)
                intent.putExtra("RecipeType", sRecipeType)
                intent.putExtra("patientId", patientId ?: "")
                orgInfo?.let { org -> intent.putExtra("orgInfo", org) }
                intent.putExtra("askSheetNo", askSheetNo ?: "")
                isContinued?.let { cont -> intent.putExtra("isContinued", cont) }
                it.startActivity(intent)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // One throttled handler serves all nine views. The spread operator passes the array as the
        // vararg.
        setOnThrottledClick(
            *binding.run {
                arrayOf(
                    tvEmrInfo,
                    tvCY,
                    tvKL,
                    tvYP,
                    tvOtherService,
                    tvClearRecipe,
                    tvEditAdd,
                    tvSubmit,
                    ivAuditFee,
                )
            },
        ) { view ->
            when (view) {
                // The type is stored before the check because onSignatureChecked uses it to pick
                // the permission field and openAddPage uses it to pick the page.
                binding.tvCY -> {
                    RecipeCacheHolder.setRecipeType("CY")
                    checkSignatureAndSubmit()
                }

                binding.tvKL -> {
                    RecipeCacheHolder.setRecipeType("KL")
                    checkSignatureAndSubmit()
                }

                binding.tvYP -> {
                    RecipeCacheHolder.setRecipeType("YP")
                    checkSignatureAndSubmit()
                }

                // The patient-type check runs before the type is set, so a blocked click leaves
                // the previous recipe type in place.
                binding.tvOtherService -> {
                    if (RecipeTypes.isOnlineDiagnosisForbidden(RecipeCacheHolder.getPatientType())) {
                        ToastUtils.showLong("互联网诊疗仅能为有需求的患者开具药品处方")
                        return@setOnThrottledClick
                    }
                    RecipeCacheHolder.setRecipeType("TreatmentService")
                    checkSignatureAndSubmit()
                }

                binding.tvClearRecipe -> confirmClearAll()

                binding.ivAuditFee -> showAuditFeeTip()

                binding.tvEditAdd -> openAddPage()

                // Submit checks run in order: the fragment must build EMR info, patient info must
                // be cached, and something must be added. The extra text is saved before branching
                // so both paths see it.
                binding.tvSubmit -> {
                    if (emrFragment.buildEmrInfo() == null) return@setOnThrottledClick
                    if (RecipeCacheHolder.getPatientInfo() == null) {
                        ToastUtils.showShort("请填写病历信息")
                        return@setOnThrottledClick
                    }
                    if (!hasDrugs) {
                        ToastUtils.showShort("请添加药品")
                        return@setOnThrottledClick
                    }
                    RecipeCacheHolder.setAdditionalDetail(binding.etAdditionalDetail.text.toString())
                    if (RecipeCacheHolder.getRecipeType() == "TreatmentService") {
                        submitTreatmentService()
                    } else {
                        startActivity(Intent(this, RecipePreviewActivity::class.java))
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * TreatmentService copies the current service selection into ProductCacheHolder so the add
     * page starts from it. CY clears the holder. Every other type resets it and opens no page when
     * the dosage type is "classical".
     */
    private fun openAddPage() {
        if (RecipeCacheHolder.getRecipeType() == "TreatmentService") {
            ProductCacheHolder.setServiceProduct(RecipeCacheHolder.getServiceProduct())
            AddTreatmentServerActivity.start(this)
        } else if (RecipeCacheHolder.getRecipeType() == "CY") {
            ProductCacheHolder.clear()
            startActivity(Intent(this, AddDrugXiActivity::class.java))
        } else {
            ProductCacheHolder.reset()
            if (ProductCacheHolder.getDosageType() != "classical") {
                startActivity(Intent(this, AddDrugZYActivity::class.java))
            }
        }
    }

    /**
     * Loading is shown here and hidden in onSignatureChecked. observe(this) ties the callback to
     * this activity's lifecycle.
     */
    private fun checkSignatureAndSubmit() {
        showLoading()
        signViewModel.loadSignatureInfo().observe(this) { result ->
            onSignatureChecked(result)
        }
    }

    // 检查处方类型权限、诊室认证与电子签名后再进入添加页
    private fun onSignatureChecked(result: Any?) {
        hideLoading()
        // A null result or any other type returns quietly, with loading already hidden.
        val bean = result as? ElectronicSignatureBean ?: return
        // Picks the permission flag for the current type. A type not listed maps to 0, so it fails
        // the check below like any value other than 1.
        val right = when (RecipeCacheHolder.getRecipeType()) {
            "CY" -> bean.zhongXiChengYao
            "KL" -> bean.zhongYaoKeLi
            "YP" -> bean.zhongYaoYinPian
            "TreatmentService" -> bean.fuWuXiangMu
            "yiYongCaiLiao" -> bean.yiYongCaiLiao
            else -> 0
        }
        // Three gates run in order: type permission, room certification (authTag must equal "1"),
        // then a non-blank signature. The first failure stops, so at most one message or dialog
        // shows.
        if (right != 1) {
            ToastUtils.showLong("暂无权限")
            return
        }
        if (bean.authTag != "1") {
            DialogHelper.show("您还没有完成诊室认证，请前去认证~", "", false, "去认证") {
                openAgreementPage()
            }
            return
        }
        if (bean.electronicSignature.isNullOrBlank()) {
            DialogHelper.show("您还没有设置电子签名，请前去设置~", "", false, "去签名") {
                openSignPage()
            }
            return
        }
        // The signature is cached before the add page opens, so later steps can read it from
        // RecipeCacheHolder.
        RecipeCacheHolder.setElectronicSignature(bean.electronicSignature)
        openAddPage()
    }

    private fun openAgreementPage() {
        startActivity(Intent(this, AgreementWebViewActivity::class.java))
    }

    private fun openSignPage() {
        startActivity(Intent(this, SignDrawActivity::class.java))
    }

    /**
     * The clear runs only after the dialog is confirmed. Setting hasDrugs to false before
     * updateBottomBar makes the bar return to the type picker and hide the price row.
     */
    private fun confirmClearAll() {
        val isService = RecipeCacheHolder.getRecipeType() == "TreatmentService"
        val msg = if (isService) "确认要清空所有服务吗？" else "确定要清空所有药品吗？"
        DialogHelper.show(msg) {
            hasDrugs = false
            updateBottomBar()
            // Passes the current type, so the holder is told which recipe to clear.
            RecipeCacheHolder.clearRecipe(RecipeCacheHolder.getRecipeType())
        }
    }

    /**
     * The request body comes from serviceParams on the same view model, and the result goes to
     * onSubmitSuccess.
     */
    private fun submitTreatmentService() {
        showLoading()
        previewViewModel.submitService(previewViewModel.serviceParams()).observe(this) { result ->
            onSubmitSuccess(result)
        }
    }

    /**
     * A result that is not an Int hides loading and stays on this page. An Int code, for example
     * 1024, opens the success page with "1024" and then finishes, so Back does not return here.
     */
    private fun onSubmitSuccess(result: Any?) {
        hideLoading()
        val recipeCode = result as? Int ?: return
        RecipeSuccessActivity.start(
            this,
            recipeCode.toString(),
            "TreatmentService",
        )
        finish()
    }

    private fun observeReferralVisibility() {
        recipeViewModel.referralEnabled().observe(this) { status ->
            val isShow = status as? Int
            // A null or non-Int value leaves the referral button as it is, hidden by default from
            // initView.
            isShow?.let {
                // Only 1 shows the button. Any other Int hides it.
                rightTextView?.visibility = if (it == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A row-direction flexbox with wrapping lets the items flow sideways and start a new line when
     * a row fills.
     */
    private fun onZyStubInflated(viewStub: ViewStub, view: View) {
        viewStubWriteRecipeZyBinding = ViewStubWriteRecipeZyBinding.bind(view)
        viewStubWriteRecipeZyBinding.rvDrugsZy.apply {
            val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            this.layoutManager = layoutManager
            adapter = drugZyAdapter
        }
    }

    /**
     * Binds the service stub, adds 10f spacing between service items, and routes its clear and
     * edit buttons to the same handlers as the main bar.
     */
    private fun onServiceStubInflated(viewStub: ViewStub, view: View) {
        viewStubServiceBinding = ViewStubWriteRecipeServiceBinding.bind(view)
        viewStubServiceBinding.let { binding ->
            binding.rvService.apply {
                adapter = serviceAdapter
                val itemDecoration = SpaceItemDecoration(10f)
                addItemDecoration(itemDecoration)
            }
            setOnThrottledClick(binding.tvClear, binding.tvEdit) {
                when (it) {
                    binding.tvClear -> confirmClearAll()
                    binding.tvEdit -> openAddPage()
                }
            }
        }
    }

    private fun onKeyboardVisibility(height: Int) {
        // Visibility comes from KeyboardUtils.isSoftInputVisible, not from the height argument.
        // The bottom buttons hide while the keyboard is up.
        binding.flBottomBtn.visibility = if (KeyboardUtils.isSoftInputVisible(this)) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs again after each add page returns, so the lists reflect whatever those pages
        // stored.
        refreshRecipeContent()
    }

    private fun refreshRecipeContent() {
        binding.apply {
            // The service branch shows the service stub in place of the recipe info and relabels
            // submit. It totals the same product list it displays.
            if (RecipeCacheHolder.getRecipeType() == "TreatmentService") {
                serviceAdapter.setNewData(RecipeCacheHolder.getServiceProduct()?.productList)
                if (serviceAdapter.data.size > 0) {
                    hasDrugs = true
                    // Making a ViewStub visible inflates it the first time. That runs
                    // onServiceStubInflated, which sets viewStubServiceBinding before the next
                    // lines read it.
                    vsServiceInfo.visibility = View.VISIBLE
                    llRecipeInfo.visibility = View.GONE
                    tvSubmit.text = "确定提交"
                    viewStubServiceBinding.tvTotalPrice.text =
                        "¥${RecipeCacheHolder.getTotalPrice(RecipeCacheHolder.getServiceProduct()?.productList)}"
                } else {
                    hasDrugs = false
                }
            } else {
                // CY shows the Xi list and hides the ZY stub. Every other type shows the ZY stub
                // and hides the Xi list.
                if (RecipeCacheHolder.getRecipeType() == "CY") {
                    vsWriteRecipeZy.visibility = View.GONE
                    drugXiAdapter.setNewData(RecipeCacheHolder.drugXiList()?.drugList)
                    if (drugXiAdapter.data.size > 0) {
                        rvDrugsXi.visibility = View.VISIBLE
                        hasDrugs = true
                    } else {
                        hasDrugs = false
                    }
                } else {
                    rvDrugsXi.visibility = View.GONE
                    drugZyAdapter.setNewData(RecipeCacheHolder.drugZyList()?.drugList)
                    if (drugZyAdapter.data.size > 0) {
                        // Inflates the ZY stub on first use, so viewStubWriteRecipeZyBinding is
                        // set before fillZyDetail reads it.
                        vsWriteRecipeZy.visibility = View.VISIBLE
                        hasDrugs = true
                        fillZyDetail()
                    } else {
                        hasDrugs = false
                    }
                }
                SpanUtils.with(tvTotalPrice)
                    .append("¥${RecipeCacheHolder.getRecipePreviewPrice()?.prescriptionPrice}")
                    .create()
                // The fee icon is reset to hidden first, so one left visible by an earlier resume
                // disappears when isShowFee() is no longer 1.
                ivAuditFee.visibility = View.GONE
                RecipeCacheHolder.getRecipePreviewPrice()?.let {
                    if (it.isShowFee() == 1) {
                        ivAuditFee.visibility = View.VISIBLE
                    }
                }
                // Applies the hasDrugs value just computed. A non-service type with an empty list
                // falls back to the type picker.
                updateBottomBar()
            }
            // Once patient info is cached, the EMR label switches to its filled-in text.
            RecipeCacheHolder.getPatientInfo()?.let {
                tvEmrInfo.text = "已填写，点击修改"
            }
        }
    }

    /**
     * Needs the ZY stub to be inflated already, which refreshRecipeContent ensures. Each line
     * pairs a medium-weight label with its value. A blank contraindication, time or note shows the
     * "无" fallback.
     */
    private fun fillZyDetail() {
        viewStubWriteRecipeZyBinding.let {
            // When no usage is cached, the three usage lines keep their previous text.
            RecipeCacheHolder.usage()?.let { bean ->
                SpanUtils.with(it.tvUsageDosage)
                    .append("用量用法：")
                    .setFontFamily("sans-serif-medium")
                    .append(
                        "${bean.medicineUsage}，${bean.medicineFreq}，${bean.dosage}，共${bean.number}剂",
                    ).create()
                SpanUtils.with(it.tvContraindications)
                    .append("用药禁忌：")
                    .setFontFamily("sans-serif-medium")
                    .append(
                        "${bean.contraindications.takeIf { txt -> !txt.isNullOrBlank() } ?: "无"}",
                    ).create()
                SpanUtils.with(it.tvMedicationTime)
                    .append("服药时间：")
                    .setFontFamily("sans-serif-medium")
                    .append(
                        "${bean.medicationTime.takeIf { txt -> !txt.isNullOrBlank() } ?: "无"}",
                    ).create()
            }
            // Hides edit for the "classical" dosage type, matching openAddPage, which opens no
            // page for it.
            binding.tvEditAdd.visibility =
                if (ProductCacheHolder.getDosageType() == "classical") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            val tisaneNote = RecipeCacheHolder.tisanesNote()
            SpanUtils.with(it.tvTisanesNote)
                .append("煎药说明：")
                .setFontFamily("sans-serif-medium")
                .append(tisaneNote.takeIf { t -> !t.isNullOrBlank() } ?: "无").create()
            // The process line is the type name, then the method name, then "-" and the
            // specification. A blank name gives the fallback.
            val processName = RecipeCacheHolder.processMethod()?.name
            SpanUtils.with(it.tvProcessMethod)
                .append("加工方式：")
                .setFontFamily("sans-serif-medium")
                .append(
                    if (processName.isNullOrBlank()) {
                        "无"
                    } else {
                        "${RecipeTypes.getRecipeTypeName(RecipeCacheHolder.getRecipeType())}${RecipeCacheHolder.processMethod()?.name}-${RecipeCacheHolder.processMethod()?.specification}"
                    },
                ).create()
        }
    }

    /**
     * Builds the fee breakdown from the cached preview price. CY leaves out the programme and
     * processing parts. With no price cached, nothing shows.
     */
    private fun showAuditFeeTip() {
        val bean = RecipeCacheHolder.getRecipePreviewPrice()
        bean?.let {
            val processingText = "加工费：￥${it.processing}；"
            val programmeText = if (RecipeCacheHolder.getRecipeType() == "CY") {
                ""
            } else {
                "经方调用费：￥${it.programmePrice}；$processingText"
            }
            val tipView = AuditServiceFeeTipPopupView(
                this,
                "会员支付价（合计）：￥${it.drugSale}；${programmeText}审核服务费：￥${it.drugAffairs}；",
            )
            // Shows the tip above the fee icon, raised by 10 dp, with no shadow and touches
            // passing through. It is destroyed on dismiss, so each tap builds a new popup.
            XPopup.Builder(this)
                .isTouchThrough(true)
                .hasShadowBg(false)
                .atView(binding.ivAuditFee)
                .isDestroyOnDismiss(true)
                .popupPosition(PopupPosition.Top)
                .offsetY(-DensityUtils.dp2px(10f))
                .asCustom(tipView)
                .show()
        }
    }

    /**
     * When true, shows clear and the price and edit row and hides the type picker. When false,
     * restores the empty layout: recipe info shown, every list and stub hidden, submit text reset.
     */
    private fun updateBottomBar() {
        binding.apply {
            if (hasDrugs) {
                tvClearRecipe.visibility = View.VISIBLE
                llPriceEdit.visibility = View.VISIBLE
                llDosageForm.visibility = View.GONE
            } else {
                tvClearRecipe.visibility = View.GONE
                llPriceEdit.visibility = View.GONE
                llDosageForm.visibility = View.VISIBLE
                llRecipeInfo.visibility = View.VISIBLE
                vsServiceInfo.visibility = View.GONE
                vsWriteRecipeZy.visibility = View.GONE
                rvDrugsXi.visibility = View.GONE
                tvSubmit.text = "生成处方"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(this)
        intent?.let {
            // Clearing before storing the extras makes each launch start from an empty recipe,
            // whatever an earlier screen left in the holder.
            RecipeCacheHolder.clear()
            RecipeCacheHolder.setPatientId(it.getStringExtra("patientId"))
            // A missing type extra falls back to "RecipeTypeNormal".
            RecipeCacheHolder.setRecipeTypeKey(it.getStringExtra("RecipeType") ?: "RecipeTypeNormal")
            RecipeCacheHolder.setAskSheetNo(it.getStringExtra("askSheetNo"))
            RecipeCacheHolder.setOrgInfo(it.getParcelableExtra("orgInfo"))
        }
        binding.apply {
            titleBarView.setOnLeftBtnClickListener { finish() }
            supportFragmentManager.beginTransaction().replace(
                R.id.fl_emr_info_container,
                emrFragment,
            ).commit()
            // The content root stays hidden until the fragment reports that it has initialised.
            emrFragment.setInitCallback {
                this.llContentRoot.visibility = View.VISIBLE
            }
            // The referral button starts hidden. observeReferralVisibility shows it only when
            // referralEnabled emits 1.
            rightTextView = titleBarView.rightTextView.apply {
                visibility = View.GONE
                text = "患者转诊"
                // Opens the referral page with the patient id cached above.
                setOnThrottledClick(this) {
                    AddReferralActivity.start(this@WriteRecipeActivity, RecipeCacheHolder.patientId())
                }
            }
            rvDrugsXi.adapter = drugXiAdapter
            rvDrugsXi.layoutManager = LinearLayoutManager(this@WriteRecipeActivity)
            etAdditionalDetail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Shows the current length against 200. For example, 37 typed characters
                    // display "37/200".
                    tvAdditionalCount.text = "${s?.length}/200"
                }
            })
            // Both inflate listeners are registered here, before the first onResume can make a
            // stub visible, so the lateinit bindings are set in time.
            vsWriteRecipeZy.setOnInflateListener { viewStub, view ->
                onZyStubInflated(viewStub, view)
            }
            vsServiceInfo.setOnInflateListener { viewStub, view ->
                onServiceStubInflated(viewStub, view)
            }
        }
        // Re-evaluates the bottom button bar each time the soft keyboard opens or closes.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            onKeyboardVisibility(height)
        }
        // Starts watching the referral flag that controls the title-bar button hidden above.
        observeReferralVisibility()
    }
}
