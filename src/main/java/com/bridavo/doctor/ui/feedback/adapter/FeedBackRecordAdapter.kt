/*
 * Shows one past feedback per row, with its type name, description and creation time. The rows
 * have no click handling.
 */
package com.bridavo.doctor.ui.feedback.adapter

import com.bridavo.doctor.bean.feedback.FeedbackDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

class FeedBackRecordAdapter : BaseQuickAdapter<FeedbackDetailBean, BaseViewHolder>(R.layout.item_feedback_record) {
    override fun convert(helper: BaseViewHolder, item: FeedbackDetailBean?) {
        helper.setText(R.id.tv_type, item?.moldName).setText(R.id.tv_content, item?.description)
            .setText(R.id.tv_time, item?.createTime)
    }
}
