/*
 * Fetches one prescription by the sheetId extra through RecipeViewModel and fills the sheet's text
 * views from its fields. The drug lines go into a view stub that is inflated when the detail
 * arrives.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.bridavo.doctor.bean.recipe.PrescriptionDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipeDetailBinding
import com.bridavo.doctor.viewmodel.RecipeViewModel

/** A read-only prescription sheet. */
class RecipeDetailActivity : BaseVBActivity<ActivityRecipeDetailBinding>() {
    private val viewModel by viewModels<RecipeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        showLoading()
        // Loading is hidden on every emission, but the fields are filled only when the result is a
        // PrescriptionDetailBean.
        viewModel.getPrescriptionDetail(intent.getStringExtra("sheetId")).observe(this) {
            hideLoading()
            if (it is PrescriptionDetailBean) with(binding) {
                tvTitleRecipe.text = it.organizationName
                tvRecipeNo.text = "处方编号：${it.sheetNo}"
                tvPatientName.text = "姓名：${it.patientName}"
                tvPatientGender.text = "性别：${it.patientSex}"
                tvPatientAge.text = "年龄：${it.patientAge}岁"
                tvPatientPhone.text = "电话：${it.patientPhone}"
                // Department and diagnosis fall back to empty text when null; the other fields are
                // interpolated as they are.
                tvDept.text = "科室：${it.departmentName ?: ""}"
                tvDiagnosis.text = "诊断：${it.diseasesName ?: ""}"
                tvWriteRecipeTime.text = "开方时间：${it.presTime}"
                (vsXi.inflate() as TextView).text = it.drugList?.joinToString("\n") { d -> "${d.commonName}    ${d.quantity}" }
                tvTotalPrice.text = "合计：¥${it.price}"
                tvSettlementMethod.text = "结算方式：${it.feeTypeFullName}"
            }
        }
    }

    companion object {
        fun start(activity: Activity?, sheetId: String?) {
            activity?.startActivity(Intent(activity, RecipeDetailActivity::class.java).putExtra("sheetId", sheetId))
        }
    }
}
