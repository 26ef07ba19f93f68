/*
 * Loads the EMR for the sheetNo extra through RecipeViewModel and shows its fields as labelled
 * lines in one text view. A loading dialog stays up while the request runs.
 */
package com.bridavo.doctor.ui.emr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.emr.EmrDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySimpleDetailBinding
import com.bridavo.doctor.viewmodel.RecipeViewModel

/** The read-only EMR of a prescription. */
class EmrDetailActivity : BaseVBActivity<ActivitySimpleDetailBinding>() {
    private val viewModel by viewModels<RecipeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("病历详情")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        showLoading()
        // sheetNo is null if the caller did not pass one.
        viewModel.getEmrDetail(intent.getStringExtra("sheetNo")).observe(this) {
            // The dialog is hidden on any result, so a failure does not leave it showing. A result
            // that is not an EmrDetailBean leaves the text unset.
            hideLoading()
            // Each field becomes one line of the form "label：value", in this fixed order. A null
            // field becomes its label and colon with nothing after them.
            if (it is EmrDetailBean) binding.tvContent.text = listOf(
                "发病日期" to it.diseaseTime, "主诉" to it.principalAction, "现病史" to it.presentMedicalHistory,
                "既往史" to it.pastMedicalHistory, "望闻问切" to it.fourDiagnostic, "临床诊断" to it.clinicalDiagnosis,
                "处置意见" to it.disposalOpinion,
            ).joinToString("\n") { (k, v) -> "$k：${v ?: ""}" }
        }
    }

    companion object {
        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?, sheetNo: String?) {
            activity?.startActivity(Intent(activity, EmrDetailActivity::class.java).putExtra("sheetNo", sheetNo))
        }
    }
}
