/*
 * Sends the patient a notice SMS for one id and lists the messages already sent. Both the send and
 * the log use ServiceViewModel when orderType is TreatmentService, and FastRecipeViewModel
 * otherwise. The phone field starts with the number from the intent. A send runs only for a number
 * that ValidateUtils accepts, and each successful send reloads the log.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.common.util.ToastUtil
import app.common.core.ext.setOnThrottledClick
import app.common.core.viewmodel.FastRecipeViewModel
import app.common.core.viewmodel.ServiceViewModel
import com.bridavo.doctor.bean.recipe.RecipeSMSLogBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipeSmsNoticeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import lib.common.core.util.ValidateUtils

/**
 * Sends the patient an SMS for a prescription, or for a service order (orderType "TreatmentService"),
 * and lists what was sent. isCanSend (外配处方): the notice asks the patient to view the prescription.
 */
class RecipeSMSNoticeActivity : BaseVBActivity<ActivityRecipeSmsNoticeBinding>() {
    private val recipeViewModel by viewModels<FastRecipeViewModel>()
    private val serviceViewModel by viewModels<ServiceViewModel>()
    /**
     * Null when the extra is missing; it is passed to both view models as it is.
     */
    private val id by lazy { intent.getStringExtra("id") }
    /**
     * The default orderType of start is empty, which selects the prescription path.
     */
    private val isService by lazy { intent.getStringExtra("orderType") == "TreatmentService" }
    private val adapter = object : BaseQuickAdapter<RecipeSMSLogBean, BaseViewHolder>(R.layout.adapter_bottom_list) {
        override fun convert(helper: BaseViewHolder, item: RecipeSMSLogBean?) {
            // Shows the creation time and phone number; a null item or field shows as empty text.
            helper.setText(R.id.tv_name, "${item?.createTime ?: ""}  ${item?.phone ?: ""}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // Only the tip text depends on isCanSend; the send call is the same either way.
        binding.tvTip.text = if (intent.getBooleanExtra("isCanSend", false)) "短信通知患者查看处方" else "短信通知患者支付"
        binding.etPhone.setText(intent.getStringExtra("phone"))
        binding.rvLogs.adapter = adapter
        setOnThrottledClick(binding.tvSend) { send() }
        loadLogs()
    }

    private fun send() {
        val phone = binding.etPhone.text.toString().trim()
        // Rejects an invalid number with a toast and returns before showing loading or making any
        // request.
        if (!ValidateUtils.isPhoneNumber(phone)) return ToastUtil.show("请输入正确的手机号")
        showLoading()
        (if (isService) serviceViewModel.sendSms(id, phone) else recipeViewModel.sendSms(id, phone)).observe(this) {
            hideLoading()
            // A Throwable means the send failed, and the log is then left as it was.
            if (it is Throwable) return@observe
            ToastUtil.show("发送成功")
            // Fetches the log again so the message just sent appears in the list.
            loadLogs()
        }
    }

    private fun loadLogs() {
        (if (isService) serviceViewModel.smsLogs(id) else recipeViewModel.smsLogs(id)).observe(this) {
            // A result that is not a list clears the rows; entries of any other type are dropped.
            adapter.setNewData((it as? List<*>)?.filterIsInstance<RecipeSMSLogBean>())
        }
    }

    companion object {
        /**
         * orderType and isCanSend have defaults, so prescription callers can leave them out.
         */
        fun start(activity: Activity?, id: String?, phone: String?, orderType: String? = "", isCanSend: Boolean = false) {
            activity?.startActivity(
                Intent(activity, RecipeSMSNoticeActivity::class.java).putExtra("id", id).putExtra("phone", phone)
                    .putExtra("orderType", orderType).putExtra("isCanSend", isCanSend)
            )
        }
    }
}
