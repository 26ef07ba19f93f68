/*
 * Shows the prescription total from the intent and lets the doctor pick full or instalment
 * payment. On submit it adds that choice as paymentPolicy to the sign params built by
 * PrescriptionViewModel and submits the recipe.
 */
package com.bridavo.doctor.ui.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.ui.recipe.model.PrescriptionViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityRecipePayMethodBinding

/** Full or instalment payment (paymentPolicy 1 / 2), then submits the recipe as the preview does. */
class RecipePayMethodActivity : BaseVBActivity<ActivityRecipePayMethodBinding>() {
    private val viewModel by viewModels<PrescriptionViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // A missing price shows an asterisk.
        binding.tvPrice.text = "处方合计：¥ ${intent.getStringExtra("price") ?: "*"}"
        setOnThrottledClick(binding.tvSubmit) { submit() }
    }

    private fun submit() {
        showLoading()
        val params = viewModel.buildSignParams()
        // Instalment gives 2; otherwise the policy is 1.
        params["paymentPolicy"] = if (binding.rbInstallment.isChecked) 2 else 1
        viewModel.submitRecipe(params).observe(this) {
            hideLoading()
            // Only a String result is taken as the new recipe id. Anything else stops here and
            // leaves the page open.
            val recipeId = it as? String ?: return@observe
            // Finishes every activity above WriteRecipeActivity and WriteRecipeActivity itself,
            // then opens the success page with the id.
            ActivityUtils.finishToActivity(WriteRecipeActivity::class.java, true, true)
            RecipeSuccessActivity.start(this, recipeId)
        }
    }

    companion object {
        fun start(activity: Activity, prescriptionPrice: String?) {
            activity.startActivity(Intent(activity, RecipePayMethodActivity::class.java).putExtra("price", prescriptionPrice))
        }
    }
}
