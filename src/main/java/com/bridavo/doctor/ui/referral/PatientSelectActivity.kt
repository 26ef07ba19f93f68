/*
 * Lists patients that match the search box, at most 100 through PatientViewModel.listPatients. The
 * list reloads on pull-to-refresh and on every text change. Tapping a row posts the chosen
 * PatientInfoBean through EventBusHelper and finishes, so the caller gets the pick as an event,
 * not as an activity result.
 */
package com.bridavo.doctor.ui.referral

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.common.core.util.EventBusHelper
import app.main.core.model.PageResult
import com.bridavo.doctor.bean.event.patient.PatientSelectEvent
import com.bridavo.doctor.bean.patient.PatientInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityReferralRecordBinding
import com.bridavo.doctor.viewmodel.PatientViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Picks one of the doctor's patients: posts a PatientSelectEvent and closes. */
class PatientSelectActivity : BaseVBActivity<ActivityReferralRecordBinding>() {
    private val viewModel by viewModels<PatientViewModel>()
    private val adapter = object : BaseQuickAdapter<PatientInfoBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: PatientInfoBean) {
            // A null phone prints nothing after the name.
            helper.setText(android.R.id.text1, "${item.patientName}    ${item.patientPhone ?: ""}")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("选择患者")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.includeList.rvList.adapter = adapter
        // The event carries the bean at the tapped position, posted before finish.
        adapter.setOnItemClickListener { _, _, position ->
            EventBusHelper.post(PatientSelectEvent(adapter.getItem(position)))
            finish()
        }
        binding.includeList.refreshLayout.setOnRefreshListener { load() }
        // Each edit reloads with the trimmed text of the box.
        binding.etSearch.doAfterTextChanged { load() }
        load()
    }

    /**
     * Each call observes a new LiveData from listPatients on this activity's lifecycle. The
     * refresh spinner stops on any emission, success or not.
     */
    private fun load() = viewModel.listPatients(binding.etSearch.text.toString().trim()).observe(this) {
        binding.includeList.refreshLayout.finishRefresh()
        // A result that is not a PageResult gives null data, and rows that are not PatientInfoBean
        // are dropped.
        adapter.setNewData((it as? PageResult<*>)?.list?.filterIsInstance<PatientInfoBean>())
    }
}
