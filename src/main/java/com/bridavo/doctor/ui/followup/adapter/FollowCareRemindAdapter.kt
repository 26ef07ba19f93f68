/*
 * Lists follow-up reminder texts, one per row. The delete icon is registered as a child click, so
 * the host's child click listener decides what a delete does.
 */
package com.bridavo.doctor.ui.followup.adapter

import com.bridavo.doctor.bean.followup.FollowCareListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

class FollowCareRemindAdapter : BaseQuickAdapter<FollowCareListBean, BaseViewHolder>(R.layout.item_follow_care_remind) {
    override fun convert(helper: BaseViewHolder, item: FollowCareListBean?) {
        helper.setText(R.id.tv_content, item?.content).addOnClickListener(R.id.iv_delete)
    }
}
