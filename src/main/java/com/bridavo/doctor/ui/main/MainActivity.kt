package com.bridavo.doctor.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import app.client.core.AppConfig
import app.dictionary.MineMenuItems
import com.bridavo.doctor.bean.main.MineMenuItemBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityMainBinding
import com.bridavo.doctor.ui.feedback.FeedBackActivity
import com.bridavo.doctor.ui.recipe.platform.AllPlatformRecipesActivity
import com.bridavo.doctor.ui.referral.AddReferralActivity
import com.bridavo.doctor.ui.referral.ReferralRecordActivity
import com.bridavo.doctor.viewmodel.RecipeViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** The home screen: the Mine menu; entries with a screen in this app open it, the others do nothing. */
class MainActivity : BaseVBActivity<ActivityMainBinding>() {
    private val recipeViewModel by viewModels<RecipeViewModel>()
    private val menuAdapter = object : BaseQuickAdapter<MineMenuItemBean, BaseViewHolder>(R.layout.item_mine_menu) {
        override fun convert(helper: BaseViewHolder, item: MineMenuItemBean?) {
            if (item != null) helper.setImageResource(R.id.iv_icon, item.icon).setText(R.id.tv_title, item.title)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMenu.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, p ->
            when (menuAdapter.getItem(p)?.title) {
                "需求反馈" -> FeedBackActivity.start(this)
                "患者转诊" -> AddReferralActivity.start(this)
                "转诊记录" -> ReferralRecordActivity.start(this)
                "我的方案" -> AllPlatformRecipesActivity.start(this, "0", null, false)
            }
        }
        // The referral rows show when the server's referral status is 1; logged out, nothing is asked and they stay hidden.
        (if (AppConfig.getToken().isEmpty()) MutableLiveData<Any>(0) else recipeViewModel.referralEnabled()).observe(this) {
            MineMenuItems.INSTANCE.run {
                menuAdapter.setNewData(applyReferralOption(primaryMenuItems, it == 1) + secondaryMenuItems)
            }
        }
    }

    companion object {
        /** Brings the home screen back to the top; tabIndex 0 (Mine) is its only tab here. */
        fun start(activity: Activity?, tabIndex: Int) {
            activity?.startActivity(Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
