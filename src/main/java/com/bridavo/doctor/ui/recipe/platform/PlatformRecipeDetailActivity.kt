/*
 * Loads a platform programme by id and shows its name, source and fee, with one action button
 * whose meaning depends on the isInvoke extra. In invoke mode the button fetches the programme's
 * herbs, stores the programme and its drugs in RecipeStore, and closes the page. Otherwise it
 * marks the programme as common and the page stays open.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.base.common.util.ToastUtil
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.ui.recipe.RecipeStore
import app.shared.core.ui.recipe.platform.PlatformRecipeViewModel
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.recipe.DrugSearchBean
import com.bridavo.doctor.bean.recipe.InvokePlatformProgrammeBean
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivitySimpleDetailBinding

/** A classical programme; invoke mode puts its herbs into the recipe being written, otherwise it can be set as common. */
class PlatformRecipeDetailActivity : BaseVBActivity<ActivitySimpleDetailBinding>() {
    private val viewModel by viewModels<PlatformRecipeViewModel>()
    /**
     * A missing id becomes empty and is still sent with every call.
     */
    private val id by lazy { intent.getStringExtra("id").orEmpty() }
    /**
     * Only the exact string "1" turns on invoke mode; any other value, or no extra at all, means
     * set-as-common.
     */
    private val isInvoke by lazy { intent.getStringExtra("isInvoke") == "1" }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("方剂详情")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        viewModel.getDetail(id).observe(this) { d ->
            if (d !is PlatformDetailBean) return@observe
            binding.tvContent.text = "${d.name}\n出处：${d.source ?: ""}\n费用：¥${d.fee ?: ""}"
            binding.tvAction.text = if (isInvoke) "调用" else "设为常用"
            binding.tvAction.isVisible = true
            // The click handler is set again on each detail emission and captures that emission's
            // name for setCommon.
            setOnThrottledClick(binding.tvAction) { if (isInvoke) invoke() else setCommon(d.name) }
        }
    }

    private fun invoke() {
        showLoading()
        viewModel.invoke(id).observe(this) {
            hideLoading()
            if (it is InvokePlatformProgrammeBean) {
                // Falls back to the page id when the response has no programmeId.
                RecipeStore.setProgramme(it.programmeId ?: id, it.programmeType)
                // The drug list is wrapped in a DrugSearchBean for RecipeStore, and the page
                // finishes only after both values are stored.
                RecipeStore.setDrugZyList(DrugSearchBean(it.drugList))
                finish()
            }
        }
    }

    private fun setCommon(name: String?) {
        showLoading()
        viewModel.setCommon(id, name).observe(this) {
            hideLoading()
            // Only a BaseResponse counts as success; the page stays open either way.
            if (it is BaseResponse<*>) ToastUtil.show("已设为常用")
        }
    }

    companion object {
        fun start(activity: Activity?, id: String, isInvoke: String, isAllRecipe: Boolean) {
            activity?.startActivity(Intent(activity, PlatformRecipeDetailActivity::class.java)
                .putExtra("id", id).putExtra("isInvoke", isInvoke))
        }
    }
}
