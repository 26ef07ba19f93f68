/*
 * Binds one write-off record per row. Time, personnel and remark go straight to text views, and
 * the record's products are joined into one multi-line text. The record's images fill a nested
 * attachment list through RemarkImageAdapter.
 */
package com.bridavo.doctor.ui.treatment.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean
import com.bridavo.doctor.ui.main.adapter.RemarkImageAdapter
import lib.shared.core.util.decoration.SpaceItemDecoration

class AdapterServiceVerificationRecord :
    BaseQuickAdapter<TreatmentVerifyRecordDetailBean.WriteOffRecordDTO, BaseViewHolder>(R.layout.adapter_service_verification_record_item) {

    override fun convert(holder: BaseViewHolder, item: TreatmentVerifyRecordDetailBean.WriteOffRecordDTO?) {
        if (item == null) return
        // Marks the holder as not recyclable, so a holder whose nested list got an adapter and a
        // spacing decoration below is not handed to another position.
        holder.setIsRecyclable(false)
        holder.setText(R.id.tv_verify_time, item.createTime)
        holder.setText(R.id.tv_verify_personnel, item.adminName)
        // Writes one line per product: the first 10 characters of endTime, or five spaces when
        // endTime is null so the later columns stay aligned, then the drug name and the quantity
        // string. A null product list sets null text.
        holder.setText(R.id.tv_verify_service, item.writeOffProductList?.joinToString("\n") {
            "${it?.endTime?.substring(0,10) ?: "     "}  ${it?.writeOffDrugName}   ${it?.writeOffServiceQuantStr}"
        })
        holder.setText(R.id.tv_verify_remark, item.remark)
        // The attachment list is only set up when there are write-off images
        item.writeOffImgList?.map { ImageUploadBean(it?.url) }?.toMutableList()?.let { images ->
            holder.getView<RecyclerView>(R.id.rv_verify_attachment).apply {
                // Each bind makes a fresh RemarkImageAdapter and adds one more SpaceItemDecoration
                // to this row's attachment list.
                val ac = RemarkImageAdapter()
                adapter = ac
                addItemDecoration(SpaceItemDecoration(5f, 5f, 0))
                ac.setNewData(images)
            }
        }
    }
}
