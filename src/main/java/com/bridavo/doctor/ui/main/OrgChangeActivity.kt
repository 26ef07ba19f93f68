/*
 * Lists the current doctor's organisations, requested from doctorApi with the doctorId from
 * UserSession. A tap asks the server to record that organisation as the last one used. Only on
 * success is the code saved locally, an OrgChangeEvent posted and the home screen brought to the
 * top; otherwise the server's message is shown.
 */
package com.bridavo.doctor.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.UserSession
import app.base.common.util.ToastUtil
import app.base.doctorApi
import app.common.core.util.EventBusHelper
import app.doctor.core.manager.UserManager
import com.bridavo.doctor.bean.event.org.OrgChangeEvent
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityOrgChangeBinding
import com.bridavo.doctor.ui.main.adapter.OrgListAdapter
import medicare.viewmodel.MedicareViewModel

/** All the doctor's organisations; a tap makes it the current one and goes home. */
class OrgChangeActivity : BaseVBActivity<ActivityOrgChangeBinding>() {
    private val viewModel by viewModels<MedicareViewModel>()
    private val orgAdapter = OrgListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.rvList.adapter = orgAdapter
        orgAdapter.setOnItemClickListener { _, _, p -> orgAdapter.getItem(p)?.let(::switchTo) }
        // A result that is not a list leaves the list empty.
        viewModel.request({ doctorApi().listOrgsByDoctor(viewModel.buildParams("doctorId" to UserSession.doctorId())) })
            .observe(this) { if (it is List<*>) orgAdapter.setNewData(it.filterIsInstance<OrgInfoBean>()) }
    }

    private fun switchTo(org: OrgInfoBean) {
        showLoading()
        // The loading dialog covers the request and is hidden on any reply.
        viewModel.updateLastOrg(org.organizationCode).observe(this) {
            hideLoading()
            if (it?.result == true) {
                // The code is saved before the event is posted, so any handler that reads it
                // already finds the new code.
                UserManager.saveOrgCode(org.organizationCode)
                EventBusHelper.post(OrgChangeEvent())
                // The CLEAR_TOP flag that MainActivity.start sets closes this screen and any other
                // screens above home.
                MainActivity.start(this, 0)
            } else ToastUtil.show(it?.errMsg)
        }
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, OrgChangeActivity::class.java))
        }
    }
}
