/*
 * Renders one fast-prescription row. The status word comes from sheetStatus for sheets that are
 * finished, rejected, cancelled or revoked, and otherwise from the FastRecipeStatus whose code
 * matches payStatus. Which action buttons show is decided from that word. Button clicks go to the
 * host's child click listener.
 */
package com.bridavo.doctor.ui.mine.adapter

import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean
import com.bridavo.doctor.ui.mine.fragment.FastRecipeStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Fast-recipe rows; the actions shown follow the status as on FastRecipeDetailActivity. */
class FastRecipeAdapter : BaseQuickAdapter<FastRecipeListInfoBean, BaseViewHolder>(R.layout.item_fast_recipe) {
    override fun convert(helper: BaseViewHolder, item: FastRecipeListInfoBean) {
        // sheetStatus 4 gives the finished label whatever payStatus holds. sheetStatus 1 falls
        // through to payStatus, and when no status code matches, the status text is empty.
        val status = when (item.sheetStatus) {
            4 -> "已完成"
            5 -> "已拒收"
            2 -> "已取消"
            3 -> "已撤销"
            else -> FastRecipeStatus.values().firstOrNull { it.code == item.payStatus }?.title ?: ""
        }
        // Unpaid is recognised by the label text, so this test follows FastRecipeStatus titles.
        val unpaid = status == "待支付"
        // Cancel shows for unpaid rows, and the pay code also needs a payment channel other than
        // hisPay or POS. Logistics shows once a row is finished, rejected or paid, and the EMR
        // button shows only when hasEmr is 1.
        helper.setText(R.id.tv_name, "${item.patientName}    ${item.presTime}")
            .setText(R.id.tv_status, "¥${item.price}    $status")
            .setGone(R.id.tv_emr, item.hasEmr == 1)
            .setGone(R.id.tv_cancel, unpaid)
            .setGone(R.id.tv_pay_code, unpaid && item.paymentChannel != "hisPay" && item.paymentChannel != "POS")
            .setGone(R.id.tv_logistics_info, status == "已完成" || status == "已拒收" || status == "已支付")
            .addOnClickListener(R.id.tv_pay_code, R.id.tv_cancel, R.id.tv_check_recipe, R.id.tv_logistics_info, R.id.tv_emr)
    }
}
