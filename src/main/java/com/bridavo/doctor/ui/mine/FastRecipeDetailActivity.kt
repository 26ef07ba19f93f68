/*
 * Shows one fast prescription sheet, picked by the "sheet_id" intent extra, and lets the doctor
 * act on it. initView wires the title bar and an event observer, then loadRecipeDetail fetches the
 * sheet through RecipeViewModel, stores it in recipeInfo and calls bindRecipeInfo to rebuild the
 * screen. Click handlers read that stored bean, so most buttons do nothing until a load has
 * returned. Payment runs through FastRecipeViewModel: a list of methods feeds PayMethodPopupView,
 * and the chosen code leads to HIS payment, SMS notice, QR code or offline payment, with
 * successful payments posting a RecipePayResultEvent on EventBusHelper.
 */
package com.bridavo.doctor.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.event.recipe.RecipeCancelEvent
import com.bridavo.doctor.bean.event.recipe.RecipePayResultEvent
import com.bridavo.doctor.bean.his.HisPayBean
import com.bridavo.doctor.bean.his.PayMethodBean
import com.bridavo.doctor.bean.recipe.FastRecipeDetailInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFastRecipeDetailBinding
import com.bridavo.doctor.ui.emr.EmrDetailActivity
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.mine.fragment.FastRecipeStatus
import com.bridavo.doctor.ui.recipe.HisPaySuccessActivity
import com.bridavo.doctor.ui.recipe.LogisticsInfoActivity
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.bridavo.doctor.ui.recipe.RecipeSMSNoticeActivity
import com.bridavo.doctor.ui.recipe.dialog.PayMethodPopupView
import com.bridavo.doctor.viewmodel.RecipeViewModel
import app.common.core.dialog.DialogHelper
import app.common.core.util.EventBusHelper
import app.common.core.viewmodel.FastRecipeViewModel
import app.common.core.ext.setOnThrottledClick
import shared.util.system.clipboard.ClipboardUtils

class FastRecipeDetailActivity : BaseVBActivity<ActivityFastRecipeDetailBinding>() {
    private val recipeViewModel by viewModels<RecipeViewModel>()
    private val payViewModel by viewModels<FastRecipeViewModel>()
    /**
     * Read lazily from the launching intent; it stays null when start got a null id, and that null
     * is passed unchanged to every view-model call.
     */
    private val sheetId: String? by lazy {
        intent.getStringExtra("sheet_id")
    }
    /**
     * Last sheet returned by loadRecipeDetail; while it is null, every button except cancel is a
     * no-op.
     */
    private var recipeInfo: FastRecipeDetailInfoBean? = null

    companion object {
        /**
         * Does nothing for a null activity, and puts the extra only for a non-null sheetId.
         */
        fun start(activity: Activity?, sheetId: String?) {
            if (activity != null) {
                val intent = Intent(activity, FastRecipeDetailActivity::class.java)
                if (sheetId != null) {
                    intent.putExtra("sheet_id", sheetId)
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        with(getBinding()) {
            // One throttled listener serves all six buttons and branches on the clicked view.
            setOnThrottledClick(tvCheckRecipe, tvPayCode, tvLogisticsInfo, tvCopyOrder, tvEmr, tvCancel) {
                if (it == tvCheckRecipe) {
                    recipeInfo?.let { info ->
                        RecipeDetailActivity.start(this@FastRecipeDetailActivity, info.sheetId.toString())
                    }
                } else if (it == tvPayCode) {
                    recipeInfo?.let { info ->
                        // Outside-dispensed prescriptions can only be sent to the patient by SMS
                        if (info.feeTypeFullName == "外配处方") {
                            showPayMethodPopup(mutableListOf(PayMethodBean("Pay_sms", "短信通知患者查看")))
                        } else {
                            // Other fee types ask the server for the allowed methods, passing the
                            // sheet's current paymentChannel as the old method.
                            requestPayMethods(info.paymentChannel)
                        }
                    }
                } else if (it == tvLogisticsInfo) {
                    recipeInfo?.let { info ->
                        LogisticsInfoActivity.start(this@FastRecipeDetailActivity, info.sheetNo.toString())
                    }
                } else if (it == tvCopyOrder) {
                    recipeInfo?.let { info ->
                        ClipboardUtils.copy(info.sheetNo)
                        ToastUtils.showShort("已复制")
                    }
                } else if (it == tvEmr) {
                    recipeInfo?.let { info ->
                        EmrDetailActivity.start(this@FastRecipeDetailActivity, info.sheetNo.toString())
                    }
                } else if (it == tvCancel) {
                    // Cancel uses sheetId directly, so unlike the other buttons it works before
                    // the detail has loaded.
                    showCancelConfirmDialog()
                }
            }
        }
    }

    private fun showCancelConfirmDialog() {
        DialogHelper.show(
            "撤销后订单将关闭，患者不能继续支付！",
            confirmText = "确认撤销"
        ) {
            showLoading()
            // Any BaseResponse counts as success: the cancel event is posted before finish. Any
            // other result only hides loading and keeps the screen open.
            recipeViewModel.cancelRecipe(sheetId).observe(this) {
                hideLoading()
                if (it is BaseResponse<*>) {
                    EventBusHelper.post(RecipeCancelEvent(sheetId))
                    finish()
                }
            }
        }
    }

    private fun loadRecipeDetail() {
        showLoading()
        // Only a FastRecipeDetailInfoBean replaces recipeInfo and rebinds; any other result leaves
        // the earlier data on screen.
        recipeViewModel.getRecipeDetail(sheetId).observe(this) {
            hideLoading()
            if (it is FastRecipeDetailInfoBean) {
                recipeInfo = it
                bindRecipeInfo()
            }
        }
    }

    private fun requestPayMethods(oldMethod: String?) {
        showLoading()
        payViewModel.getPayMethods(oldMethod, sheetId)
            .observe(this) {
                hideLoading()
                // The returned list goes straight into the popup with no type check or empty-list
                // handling.
                showPayMethodPopup(it)
            }
    }

    private fun startHisPay() {
        showLoading()
        payViewModel.hisPay(sheetId).observe(this) {
            hideLoading()
            if (it is HisPayBean) {
                // A successful HIS payment reloads the detail so status and buttons update, posts
                // the result event and opens the success screen with the returned hisPayCode.
                loadRecipeDetail()
                EventBusHelper.post(RecipePayResultEvent(sheetId, "hisPay"))
                HisPaySuccessActivity.start(this, it.hisPayCode)
            }
        }
    }

    private fun requestOfflinePay() {
        showLoading()
        payViewModel.offlinePay(sheetId).observe(this) {
            hideLoading()
            if (it is BaseResponse<*>) {
                // Offline payment posts the result event and shows a tip but, unlike startHisPay,
                // does not reload the detail.
                EventBusHelper.post(RecipePayResultEvent(sheetId, "Pay_offline"))
                DialogHelper.showTipDialog("请提醒患者到机构收费处缴费", confirmText = "我知道了")
            }
        }
    }

    private fun showPayMethodPopup(payMethods: MutableList<PayMethodBean>) {
        val popup = PayMethodPopupView(this, payMethods) {
            // Codes not listed here are ignored. For example, picking "Pay_code" opens the QR
            // screen for sheetId without contacting the server here.
            when (it.payMethodCode) {
                "hisPay" -> startHisPay()
                "Pay_sms" -> {
                    recipeInfo?.let { info ->
                        RecipeSMSNoticeActivity.start(this, sheetId, info.userPhone, isCanSend = info.feeTypeFullName == "外配处方")
                    }
                }

                "Pay_code" -> {
                    QrCodeShowActivity.start(this, sheetId)
                }

                "Pay_offline" -> requestOfflinePay()
            }
        }
        // The popup is destroyed when dismissed, so each tap builds a fresh one from the current
        // list.
        val popupView = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
        popupView.show()
    }

    private fun bindRecipeInfo() {
        with(getBinding()) {
            recipeInfo?.let { info ->
                llContent.visibility = View.VISIBLE
                // All conditional buttons and the installment group are hidden first so that a
                // rebind after a status change leaves no stale ones; the branches below reveal
                // only those that apply.
                listOf(tvCancel, tvPayCode, tvLogisticsInfo, groupInstallment).forEach { v -> v.visibility = View.GONE }
                tvEmr.visibility = if (info.hasEmr == 1) View.VISIBLE else View.GONE
                tvCaseDetail.text = info.diseasesName
                // Example: name "A", sex "M", age 30 gives the three values separated by four
                // spaces, with the age followed by its unit suffix.
                tvPatientInfo.text = String.format("%1\$s    %2\$s    %3\$s岁", info.patientName, info.patientSex, info.patientAge)
                tvPatientPhone.text = info.patientPhone
                tvRecipeTime.text = info.presTime
                tvPrescriptionPrice.text = "¥" + info.prescriptionPrice
                // A null or blank fee shows empty text instead of a bare "¥" or "¥null".
                tvLogisticFee.text = if (info.logisticFee.isNullOrBlank()) {
                    ""
                } else {
                    "¥" + info.logisticFee
                }
                // When payStatus is 0 the amount gets an extra label before the price.
                tvOrderAmount.text = if (info.payStatus != 0) {
                    "¥" + info.price
                } else {
                    "（不含物流费）¥" + info.price
                }
                tvBelongOrg.text = info.organizationName
                tvIdNum.text = info.patientCardNo
                tvIsStaging.visibility = if (info.paymentPolicy == 2) View.VISIBLE else View.GONE
                // For the hisPay channel this text is not set here and keeps whatever the layout
                // or an earlier bind left.
                if (info.paymentChannel != "hisPay") {
                    tvPayMethod.text = if (info.paymentPolicy != 2) "全款支付" else "分期支付"
                }
                // Example: sheetNo "S1" and hisPayCode "H9" give "S1（H9）"; an empty sheetNo shows
                // nothing even when hisPayCode is set.
                val hisPayCode = if (info.hisPayCode.isNullOrBlank()) "" else "（${info.hisPayCode}）"
                tvOrderNum.text = if (TextUtils.isEmpty(info.sheetNo)) {
                    ""
                } else {
                    info.sheetNo + hisPayCode
                }
                // sheetStatus 2, 3, 4 and 5 win over payStatus; payStatus is only checked for any
                // other sheetStatus, and a payStatus outside 0 to 2 leaves the title text
                // unchanged.
                when (info.sheetStatus) {
                    4 -> {
                        tvTopStatus.text = "已完成"
                        tvLogisticsInfo.visibility = View.VISIBLE
                    }

                    5 -> {
                        tvTopStatus.text = "已拒收"
                        tvLogisticsInfo.visibility = View.VISIBLE
                    }

                    2 -> {
                        tvTopStatus.text = "已取消"
                    }

                    3 -> {
                        tvTopStatus.text = "已撤销"
                    }

                    else -> {
                        when (info.payStatus) {
                            0 -> {
                                tvTopStatus.text = "待支付"
                                tvCancel.visibility = View.VISIBLE
                                // Even when unpaid, the pay-code button stays hidden for the
                                // hisPay and POS channels.
                                if (info.paymentChannel != "hisPay" && info.paymentChannel != "POS") {
                                    tvPayCode.visibility = View.VISIBLE
                                }
                            }

                            1 -> {
                                tvTopStatus.text = "已支付"
                                tvLogisticsInfo.visibility = View.VISIBLE
                            }

                            2 -> {
                                tvTopStatus.text = "已退款"
                            }
                        }
                    }
                }
                // The refund block shows only when payStatus equals the REFUND code; otherwise the
                // payment details are filled, with null or blank values shown as empty text.
                if (info.payStatus != FastRecipeStatus.REFUND.code) {
                    clRefundInfo.visibility = View.GONE
                    tvPayType.text = if (info.tradePlatform.isNullOrBlank()) "" else info.tradePlatform
                    tvPayTime.text = if (info.timeEnd.isNullOrBlank()) "" else info.timeEnd
                    tvPayNum.text = if (info.transactionId.isNullOrBlank()) "" else info.transactionId
                    if (info.paymentPolicy == 2) {
                        groupInstallment.visibility = View.VISIBLE
                        tvFirstPayment.text = "¥" + info.firstPayment
                        // Example: remainPayment "100", finalPayment "90" and sheetStatus 4 give
                        // "¥100 (实收¥90)"; any other sheetStatus shows just "¥100".
                        tvBalance.text = if (info.sheetStatus != 4) {
                            "¥" + info.remainPayment
                        } else {
                            "¥" + info.remainPayment + " (实收¥" + info.finalPayment + ")"
                        }
                    }
                } else {
                    clRefundInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().titleBarView.setOnLeftBtnClickListener {
            finish()
        }
        // A pay result for this sheet only updates paymentChannel in the stored bean without
        // rebinding, so the next pay-code tap asks for methods with the new channel.
        observeEvent {
            if (it is RecipePayResultEvent) {
                if (it.sheetId == sheetId) {
                    recipeInfo?.let { info ->
                        info.paymentChannel = it.payMethod
                    }
                }
            }
        }
        // Runs after the observer is registered.
        loadRecipeDetail()
    }
}
