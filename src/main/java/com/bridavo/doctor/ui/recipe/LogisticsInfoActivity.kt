/*
 * Loads the shipment for the sheetNo extra through RecipeViewModel. It writes the carrier, the
 * tracking number and one line per trace into a single text view.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.recipe.PrescriptionLogisticsInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySimpleDetailBinding
import com.bridavo.doctor.viewmodel.RecipeViewModel

/** The shipment of a prescription: carrier, tracking number and its traces. */
class LogisticsInfoActivity : BaseVBActivity<ActivitySimpleDetailBinding>() {
    private val viewModel by viewModels<RecipeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("物流信息")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        showLoading()
        viewModel.getLogistics(intent.getStringExtra("sheetNo")).observe(this) {
            hideLoading()
            // Only a PrescriptionLogisticsInfoBean fills the text; any other result leaves the
            // view as it was. For example, two traces give three lines, and null traces give the
            // header line alone.
            if (it is PrescriptionLogisticsInfoBean) binding.tvContent.text =
                "${it.company}    ${it.trackingNo}\n" + it.traces.orEmpty().joinToString("\n") { t -> "${t.time}  ${t.text}" }
        }
    }

    companion object {
        fun start(activity: Activity?, sheetNo: String?) {
            activity?.startActivity(Intent(activity, LogisticsInfoActivity::class.java).putExtra("sheetNo", sheetNo))
        }
    }
}
