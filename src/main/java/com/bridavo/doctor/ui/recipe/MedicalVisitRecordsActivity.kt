/*
 * Lists visit records fetched through MedicareViewModel by the ID number from the intent. Each
 * record is one text block in an inline adapter, and an empty layout shows when there are no rows.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.recipe.MedicalVisitRecordsItemBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityMedicalVisitRecordsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import medicare.viewmodel.MedicareViewModel

/** The patient's insurance visit records of the last 90 days. */
class MedicalVisitRecordsActivity : BaseVBActivity<ActivityMedicalVisitRecordsBinding>() {
    private val medicareViewModel: MedicareViewModel by viewModels()
    /**
     * Each row joins four fields of the record into three lines; a null field shows as empty text.
     */
    private val adapter = object : BaseQuickAdapter<MedicalVisitRecordsItemBean, BaseViewHolder>(R.layout.item_medical_visit_record) {
        override fun convert(helper: BaseViewHolder, item: MedicalVisitRecordsItemBean) {
            helper.setText(R.id.tv_item, "${item.jsrq.orEmpty()}  ${item.yymc.orEmpty()}\n${item.jbmc.orEmpty()}\n${item.jyxqInfo.orEmpty()}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.rvList.adapter = adapter
        // Set before any data arrives, so the empty layout shows whenever the adapter holds no
        // records.
        adapter.setEmptyView(R.layout.layout_empty, binding.rvList)
        medicareViewModel.getMhsListProcessed(intent.getStringExtra("idCardNo").orEmpty()).observe(this) {
            // A result that is not a list gives null, which clears the rows and shows the empty
            // view. List entries of any other type are dropped.
            adapter.setNewData((it as? List<*>)?.filterIsInstance<MedicalVisitRecordsItemBean>()?.toMutableList())
        }
    }

    companion object {
        fun start(activity: Activity?, idCardNo: String?) {
            activity?.startActivity(Intent(activity, MedicalVisitRecordsActivity::class.java).putExtra("idCardNo", idCardNo))
        }
    }
}
