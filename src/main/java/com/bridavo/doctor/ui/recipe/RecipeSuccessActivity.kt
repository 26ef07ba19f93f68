/*
 * Shows the screen reached after a prescription, service order or referral is submitted, and
 * offers the doctor the patient's payment options and the next step. The launch extras (recipe id,
 * order type and referral order id) and the shared RecipeStore decide which buttons appear.
 * initView sets visibility by referral scene and fee type, then starts the pay-status and
 * HIS-status loads. Each button goes through one click handler to a navigation, a view-model
 * network call or the cancel dialog. A successful offline pay, HIS push or cancel, or a matching
 * revoke or cancel event, either collapses the pay options or leaves through continueRecipe.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.example.sodoctor.R
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.event.recipe.RecipeCancelEvent
import com.bridavo.doctor.bean.event.recipe.RecipeSuccessEvent
import com.bridavo.doctor.bean.event.treatment.TreatmentRevokeEvent
import com.bridavo.doctor.bean.his.HisPayBean
import com.bridavo.doctor.bean.his.HisStatusDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipeSuccessBinding
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.main.MainActivity
import com.bridavo.doctor.ui.mine.FastRecipeDetailActivity
import com.bridavo.doctor.ui.referral.AddReferralActivity
import com.bridavo.doctor.ui.referral.ReferralDetailActivity
import com.bridavo.doctor.ui.treatment.ServiceOrderDetailActivity
import com.bridavo.doctor.viewmodel.RecipeViewModel
import com.bridavo.doctor.viewmodel.RegisterViewModel
import com.bridavo.doctor.viewmodel.ReserveViewModel
import app.common.core.viewmodel.FastRecipeViewModel
import app.common.core.viewmodel.ServiceViewModel
import app.common.core.event.MessageEvent
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.ui.recipe.RecipeStore
import app.common.core.util.IdUtils
import app.common.core.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus

/**
 * 开方成功Activity
 */
class RecipeSuccessActivity : BaseVBActivity<ActivityRecipeSuccessBinding>() {
    companion object {
        fun start(
            activity: Activity?,
            recipeId: String?,
            orderType: String? = "",
            referralOrderId: String? = ""
        ) {
            // A null activity returns silently. The empty-string defaults mean an omitted order
            // type or referral id arrives as "" rather than null, and isReferral's isNullOrEmpty
            // check treats the two alike.
            if (activity == null) return
            activity.startActivity(Intent(activity, RecipeSuccessActivity::class.java).apply {
                // These extra keys must match the ones the lazy readers below look up, or the
                // values come back null.
                putExtra("recipe_id", recipeId)
                putExtra("orderType", orderType)
                putExtra("referralOrderId", referralOrderId)
            })
        }
    }

    // 使用懒加载方式获取ViewModel
    private val registerViewModel by viewModels<RegisterViewModel>()
    /**
     * Each viewModels delegate is scoped to this activity and built on first access, so a view
     * model that no branch touches is never created.
     */
    private val serviceViewModel by viewModels<ServiceViewModel>()
    private val reserveViewModel by viewModels<ReserveViewModel>()
    private val fastRecipeViewModel by viewModels<FastRecipeViewModel>()
    private val recipeViewModel by viewModels<RecipeViewModel>()

    /** 处方ID  */
    private val recipeId by lazy { intent.getStringExtra("recipe_id") }

    /** 订单类型 */
    private val orderType by lazy { intent.getStringExtra("orderType") }

    /** 转诊单ID */
    private val referralOrderId by lazy { intent.getStringExtra("referralOrderId") }

    /** AddReferralActivity keeps its scene in ReferralUtils, not in RecipeStore: a referral id marks it. */
    private val isReferral by lazy { !referralOrderId.isNullOrEmpty() || "RecipeTypeReferral" == RecipeStore.recipeType() }

    override fun initListener() {
        super.initListener()
        // All ten buttons share one throttled listener, and the when below tells them apart by
        // view identity.
        setOnThrottledClick(
            binding.tvContinueRecipe, binding.tvCancelRecipe, binding.tvCheckRecipe, binding.tvBackHome,
            binding.tvContinueAsk, binding.tvPatientSmsPay, binding.tvPatientQrPay, binding.tvOfflinePay,
            binding.tvHisPay, binding.tvContinueReferral
        ) { clickView ->
            when (clickView) {
                binding.tvHisPay -> {
                    pushToHis()
                }

                binding.tvPatientQrPay -> {
                    QrCodeShowActivity.start(this, recipeId, orderType)
                }

                binding.tvPatientSmsPay -> {
                    // The external-dispensing fee type is detected by its display name, the same
                    // literal initView uses to relabel the SMS button, so the two must change
                    // together.
                    val isWaiPeiRecipe = RecipeStore.recipeInfo()?.feeTypeBean?.fullName == "外配处方"
                    RecipeSMSNoticeActivity.start(
                        this,
                        recipeId,
                        RecipeStore.getPatientInfo()?.userPhone,
                        orderType,
                        isWaiPeiRecipe
                    )
                }

                binding.tvOfflinePay -> {
                    submitOfflinePay()
                }

                binding.tvContinueRecipe -> {
                    continueRecipe()
                }

                binding.tvCancelRecipe -> {
                    showCancelDialog()
                }

                binding.tvContinueAsk -> {
                    finish()
                }

                binding.tvContinueReferral -> {
                    AddReferralActivity.start(this)
                    finish()
                }

                binding.tvBackHome -> {
                    MainActivity.start(this, 0)
                }

                // Three destinations: referral detail when isReferral holds, service order detail
                // (id converted with IdUtils.parse) for "TreatmentService", and the fast-recipe
                // detail with the raw id for everything else.
                binding.tvCheckRecipe -> {
                    if (isReferral) {
                        ReferralDetailActivity.start(this, referralOrderId)
                    } else {
                        if (orderType == "TreatmentService") {
                            ServiceOrderDetailActivity.start(this, IdUtils.parse(recipeId))
                        } else {
                            FastRecipeDetailActivity.start(this, recipeId)
                        }
                    }
                }
            }
        }
    }

    private fun showCancelDialog() {
        // cancelOrder runs only on confirm; dismissing the dialog leaves the order untouched.
        DialogHelper.show("撤销后订单将关闭，患者不能继续支付！", confirmText = "确认撤销", onConfirm = {
            cancelOrder()
        })
    }

    private fun continueRecipe() {
        // In the referral scene this only hides the three patient-pay buttons and stays on screen.
        // Otherwise it reopens WriteRecipeActivity from RecipeStore data and finishes this screen.
        if (isReferral) {
            binding.tvPatientQrPay.visibility = View.GONE
            binding.tvPatientSmsPay.visibility = View.GONE
            binding.tvOfflinePay.visibility = View.GONE
        } else {
            // Reads the current recipe info and writes it straight back into the store before
            // WriteRecipeActivity starts.
            RecipeStore.setRecipeInfo(RecipeStore.recipeInfo())
            WriteRecipeActivity.start(
                this,
                RecipeStore.recipeType() ?: "RecipeTypeNormal",
                RecipeStore.patientId(),
                RecipeStore.orgInfo(),
                RecipeStore.recipeId(),
                true
            )
            finish()
        }
    }

    private fun cancelOrder() {
        showLoading()
        // The endpoint follows orderType: treatment service orders cancel through
        // serviceViewModel, all others through recipeViewModel. Only a BaseResponse result counts
        // as success; anything else just hides the loading and leaves the screen unchanged.
        if (orderType == "TreatmentService") {
            serviceViewModel.cancelTreatment(recipeId).observe(this) {
                hideLoading()
                if (it is BaseResponse<*>) {
                    continueRecipe()
                }
            }
        } else {
            recipeViewModel.cancelRecipe(recipeId).observe(this) {
                hideLoading()
                if (it is BaseResponse<*>) {
                    continueRecipe()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener {
            onBackPressed()
        }

        // Ask-type prescriptions get the extra continue-asking button, whose click simply finishes
        // back to the caller.
        if ("RecipeTypeAsk" == RecipeStore.recipeType()) {
            binding.tvContinueAsk.visibility = View.VISIBLE
        }
        // 转诊 操作
        if (isReferral) {
            binding.titleBarView.setTitle("转诊成功")
            binding.tvContinueReferral.visibility = View.VISIBLE
            binding.tvContinueRecipe.visibility = View.GONE
            binding.tvCancelRecipe.visibility = View.GONE
            // A referral without a recipe id also loses the QR and SMS pay buttons.
            if (recipeId.isNullOrBlank()) {
                binding.tvPatientQrPay.visibility = View.GONE
                binding.tvPatientSmsPay.visibility = View.GONE
            }
        }

        // 通知 开方成功
        EventBus.getDefault().post(RecipeSuccessEvent())
        // 通知号源/预约成功
        if (orderType != "TreatmentService" && ("RecipeTypeGuaHao" == RecipeStore.recipeType() || "RecipeTypeReserve" == RecipeStore.recipeType())) {
            val ms = MessageEvent.of(36)
            ms.setRecipeId(RecipeStore.recipeId())
            EventBus.getDefault().post(ms)

            if ("RecipeTypeGuaHao" == RecipeStore.recipeType()) {
                registerViewModel.saveRegister(RecipeStore.recipeId(), recipeId)
            } else {
                reserveViewModel.updateReserve(RecipeStore.recipeId(), recipeId)
            }
        }

        // A missing fee type counts as "自费", so self-pay is the default branch and the only one
        // that loads pay and HIS status. The other branches only adjust button visibility.
        val feeTypeName = RecipeStore.recipeInfo()?.feeTypeBean?.fullName ?: "自费"
        when (feeTypeName) {
            "自费" -> {
                loadPayStatus()

                // In this code tvHisPay becomes visible only inside loadHisStatus, so service
                // orders never get the HIS push button here.
                if (orderType != "TreatmentService") {
                    loadHisStatus()
                }
            }

            "外配处方" -> {
                binding.tvPatientQrPay.visibility = View.GONE
                binding.tvPatientSmsPay.text = "短信通知患者查看"
            }

            "医保移动支付" -> {
            }

            else -> {
                binding.tvPatientQrPay.visibility = View.GONE
                binding.tvPatientSmsPay.visibility = View.GONE
            }
        }

        // Leaves through continueRecipe when another screen revokes or cancels this same order.
        // Ids are compared as strings, so an orderId of 1024 matches a recipeId of "1024".
        observeEvent {
            if (it is TreatmentRevokeEvent) {
                if (recipeId == it.orderId.toString()) continueRecipe()
            } else if (it is RecipeCancelEvent) {    //取消处方
                if (recipeId == it.sheetId.toString()) continueRecipe()
            }
        }
    }

    /**
     * push his
     */
    private fun pushToHis() {
        showLoading()
        // Only a HisPayBean result counts as pushed. The tip then shows the charge code, and
        // showHisPaySuccess swaps the pay buttons for the HIS image and message loaded earlier.
        fastRecipeViewModel.hisPay(recipeId).observe(this) {
            hideLoading()
            val hisPayBean = it as? HisPayBean

            hisPayBean?.let {
                binding.tvTip.text = "推送成功（收费编码${hisPayBean.hisPayCode}）"
                showHisPaySuccess()
            }
        }
    }

    /**
     * 获取push his 状态
     */
    private fun loadHisStatus() {
        showLoading()
        fastRecipeViewModel.loadHisStatus().observe(this) {
            hideLoading()

            val hisStatusDetailBean = it as? HisStatusDetailBean
            hisStatusDetailBean?.let { bean ->
                if (bean.status == 1) {
                    if (!bean.img.isNullOrBlank()) {
                        Glide.with(binding.ivHisCode).load(bean.img).into(binding.ivHisCode)
                        binding.ivHisCode.setTag(R.id.tag_img_has_data, bean.img)
                    }

                    binding.tvHisMsg.text = bean.remark
                    binding.tvHisPay.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 获取支付状态
     */
    private fun loadPayStatus() {
        // Nothing is requested when recipeId is null. The offline pay button appears only when the
        // result is exactly true; false or null leave it hidden.
        recipeId?.run {
            if (orderType == "TreatmentService") {
                serviceViewModel.getPayStatus(recipeId)
            } else {
                fastRecipeViewModel.getPayStatus(recipeId)
            }.observe(this@RecipeSuccessActivity) {
                if (it == true) {
                    binding.tvOfflinePay.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 线下收费
     */
    private fun submitOfflinePay() {
        showLoading()
        // Uses the same orderType split as cancelOrder. A BaseResponse marks success and turns the
        // screen into its finished state, with all pay buttons hidden.
        if (orderType == "TreatmentService") {
            serviceViewModel.submitOfflinePay(recipeId)
        } else {
            fastRecipeViewModel.offlinePay(recipeId)
        }.observe(this@RecipeSuccessActivity) {
            hideLoading()
            if (it is BaseResponse<*>) {
                binding.tvPatientQrPay.visibility = View.GONE
                binding.tvPatientSmsPay.visibility = View.GONE
                binding.tvOfflinePay.visibility = View.GONE
                binding.tvTip.text = "请提醒患者到机构收费处缴费"
                binding.titleBarView.setTitle("完成")
            }
        }
    }

    private fun showHisPaySuccess() {
        binding.tvPatientQrPay.visibility = View.GONE
        binding.tvPatientSmsPay.visibility = View.GONE
        binding.tvOfflinePay.visibility = View.GONE
        binding.tvHisPay.visibility = View.GONE
        // The tag written in loadHisStatus is the only signal that a code image exists; without a
        // non-blank tag the image view stays hidden.
        if ((binding.ivHisCode.getTag(R.id.tag_img_has_data) as? String)?.isNotBlank() == true) {
            binding.ivHisCode.visibility = View.VISIBLE
        }
        // The message appears only if loadHisStatus wrote a non-blank remark.
        if (binding.tvHisMsg.text?.isNotBlank() == true) binding.tvHisMsg.visibility = View.VISIBLE
        binding.titleBarView.setTitle("推送成功")
    }

    override fun onBackPressed() {
        // 转诊处方  返回
        if (isReferral) {
            AddReferralActivity.start(this)
        }
        super.onBackPressed()
    }
}
