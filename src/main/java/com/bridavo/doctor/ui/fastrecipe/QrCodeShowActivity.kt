/*
 * Fetches a payment QR code for the id extra and shows it with Glide. The request goes to
 * ServiceViewModel when orderType is "TreatmentService" and to FastRecipeViewModel for any other
 * value. The image is made visible and the tip text set only once a url arrives. Both the Done
 * button and the back button finish the screen.
 */
package com.bridavo.doctor.ui.fastrecipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.common.core.viewmodel.FastRecipeViewModel
import app.common.core.viewmodel.ServiceViewModel
import app.doctor.core.util.ImageOptions
import com.bridavo.doctor.bean.recipe.MiniProgramQRCodeBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityPayResultBinding
import com.bumptech.glide.Glide

/** The patient's pay code of a prescription, or of a service order (orderType "TreatmentService"). */
class QrCodeShowActivity : BaseVBActivity<ActivityPayResultBinding>() {
    private val recipeViewModel by viewModels<FastRecipeViewModel>()
    private val serviceViewModel by viewModels<ServiceViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("扫码支付")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.tvDone.setOnClickListener { finish() }
        val id = intent.getStringExtra("id")
        // The loading dialog stays up until either request returns.
        showLoading()
        (if (intent.getStringExtra("orderType") == "TreatmentService") serviceViewModel.getQrCode(id)
        else recipeViewModel.getQrCode(id)).observe(this) {
            hideLoading()
            // The dialog hides on any result. A result that is not a MiniProgramQRCodeBean, or one
            // with no url, leaves the screen as it is.
            val url = (it as? MiniProgramQRCodeBean)?.qrCodeUrl ?: return@observe
            binding.ivCode.visibility = View.VISIBLE
            Glide.with(binding.ivCode).load(url).apply(ImageOptions.defaultOptions()).into(binding.ivCode)
            binding.tvTip.text = "请患者使用微信扫码支付"
        }
    }

    companion object {
        /**
         * orderType defaults to "", which, like null, picks the prescription request.
         */
        fun start(activity: Activity?, id: String?, orderType: String? = "") {
            activity?.startActivity(Intent(activity, QrCodeShowActivity::class.java).putExtra("id", id).putExtra("orderType", orderType))
        }
    }
}
