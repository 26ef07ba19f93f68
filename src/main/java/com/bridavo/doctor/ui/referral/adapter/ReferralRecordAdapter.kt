/*
 * Binds ReferralInfoBean rows to item_referral_record and registers child clicks for pay and
 * service order, so the host's child-click listener can tell them apart.
 */
package com.bridavo.doctor.ui.referral.adapter

import com.bridavo.doctor.bean.referral.ReferralInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Referral rows; pay shows while the service order is unpaid (payStatus 0). */
class ReferralRecordAdapter : BaseQuickAdapter<ReferralInfoBean, BaseViewHolder>(R.layout.item_referral_record) {
    override fun convert(helper: BaseViewHolder, item: ReferralInfoBean) {
        // A null phone prints as "null". The setGone flag means visible, so a null payStatus hides
        // pay just as 1 does.
        helper.setText(R.id.tv_name, "${item.patientName}    ${item.patientPhone}")
            .setText(R.id.tv_status, "转诊原因：${item.reason ?: ""}")
            .setGone(R.id.tv_pay, item.payStatus == 0)
            .addOnClickListener(R.id.tv_pay, R.id.tv_service_order)
    }
}
