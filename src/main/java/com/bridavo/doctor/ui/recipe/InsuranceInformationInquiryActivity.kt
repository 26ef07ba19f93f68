/*
 * Shows the patient's name, ID number and fee type from the intent. It then queries
 * MedicareViewModel with the ID number and name and shows the insurance type, insured place and
 * balance from the result.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.recipe.medicare.MhsBasicInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityInsuranceInformationInquiryBinding
import medicare.viewmodel.MedicareViewModel

/** The patient's insurance information, queried by ID number and name. */
class InsuranceInformationInquiryActivity : BaseVBActivity<ActivityInsuranceInformationInquiryBinding>() {
    private val medicareViewModel: MedicareViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // Missing extras become empty strings, so the query still runs, with blanks rather than
        // nulls.
        val idCardNo = intent.getStringExtra("idCardNo").orEmpty()
        val name = intent.getStringExtra("patientName").orEmpty()
        binding.tvPatient.text = "姓名：$name\n身份证号：$idCardNo\n费用类型：${intent.getStringExtra("feeTypeName").orEmpty()}"
        medicareViewModel.queryMhsBasicInfo(idCardNo, name).observe(this) {
            // Any result that is not an MhsBasicInfoBean, including a failure, shows the
            // no-information text. Null fields inside a bean show as empty text.
            binding.tvResult.text = (it as? MhsBasicInfoBean)?.run {
                "参保类型：${insuranceType.orEmpty()}\n参保地：${insuredPlace.orEmpty()}\n账户余额：${balance.orEmpty()}"
            } ?: "暂无保险信息"
        }
    }

    companion object {
        fun start(activity: Activity?, idCardNo: String?, patientName: String?, feeTypeName: String?) {
            activity?.startActivity(
                Intent(activity, InsuranceInformationInquiryActivity::class.java)
                    .putExtra("idCardNo", idCardNo).putExtra("patientName", patientName).putExtra("feeTypeName", feeTypeName),
            )
        }
    }
}
