/*
 * Reads the orderId extra, and initData makes two separate ServiceViewModel requests. One fills a
 * text summary and decides whether revoke is shown; the other fills the write-off records.
 * Revoking goes through a confirm dialog and then cancelTreatment. On success it toasts, posts
 * TreatmentRevokeEvent with the id for other screens, and runs initData again so the status and
 * button reflect the closed order.
 */
package com.bridavo.doctor.ui.treatment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.base.common.util.ToastUtil
import app.common.core.dialog.DialogHelper
import app.common.core.util.EventBusHelper
import app.common.core.viewmodel.ServiceViewModel
import com.bridavo.doctor.bean.event.treatment.TreatmentRevokeEvent
import com.bridavo.doctor.bean.treatment.TreatmentOrderDetailBean
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityServiceOrderDetailBinding
import com.bridavo.doctor.ui.treatment.adapter.AdapterServiceVerificationRecord

/** A service order, its write-off records, and revoking it while it is open. */
class ServiceOrderDetailActivity : BaseVBActivity<ActivityServiceOrderDetailBinding>() {
    private val viewModel by viewModels<ServiceViewModel>()
    /**
     * A missing extra gives 0, and start also writes 0 for a null id.
     */
    private val orderId by lazy { intent.getLongExtra("orderId", 0) }
    private val adapter = AdapterServiceVerificationRecord()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.rvRecords.adapter = adapter
        binding.tvRevoke.setOnClickListener {
            DialogHelper.show("撤销后订单将关闭，患者不能继续支付！", confirmText = "确认撤销") { revoke() }
        }
    }

    override fun initData() {
        // Results that are not a TreatmentOrderDetailBean are ignored, so the summary keeps its
        // last content.
        viewModel.getOrderDetail(orderId).observe(this) { (it as? TreatmentOrderDetailBean)?.let(::bind) }
        viewModel.getWriteOffDetail(orderId).observe(this) {
            adapter.setNewData((it as? TreatmentVerifyRecordDetailBean)?.writeOffRecordList?.toMutableList())
        }
    }

    private fun bind(d: TreatmentOrderDetailBean) {
        // Status 3 wins over payment: status 3 with payStatus 1 still reads 已撤销. Any other status
        // with payStatus 1 reads 已支付; otherwise 待支付.
        val status = if (d.status == 3) "已撤销" else if (d.payStatus == 1) "已支付" else "待支付"
        // Null fields print as empty. Each product adds a "name ×num" line after 服务项目：, and
        // joinToString puts every entry on its own line.
        binding.tvContent.text = listOf(
            "订单号：${d.orderNo ?: ""}", "患者：${d.patientName ?: ""}", "机构：${d.organizationName ?: ""}",
            "金额：¥ ${d.price ?: ""}", "状态：$status", "下单时间：${d.createTime ?: ""}", "服务项目：",
        ).plus(d.productList.orEmpty().map { "${it.productName} ×${it.num}" }).joinToString("\n")
        // Revoke is offered only while status is 1.
        binding.tvRevoke.visibility = if (d.status == 1) View.VISIBLE else View.GONE
    }

    private fun revoke() {
        showLoading()
        // The Long id goes to the API as a string, so 42 becomes "42".
        viewModel.cancelTreatment(orderId.toString()).observe(this) {
            hideLoading()
            // A Throwable means failure: loading is already hidden, and no toast, event or reload
            // follows.
            if (it is Throwable) return@observe
            ToastUtil.show("订单已撤销")
            EventBusHelper.post(TreatmentRevokeEvent(orderId))
            // Reloads both detail and records, so the summary shows the new status and revoke
            // hides.
            initData()
        }
    }

    companion object {
        fun start(activity: Activity?, orderId: Long?) {
            activity?.startActivity(Intent(activity, ServiceOrderDetailActivity::class.java).putExtra("orderId", orderId ?: 0))
        }
    }
}
