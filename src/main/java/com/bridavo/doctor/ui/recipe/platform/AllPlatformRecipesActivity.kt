package com.bridavo.doctor.ui.recipe.platform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFragmentHostBinding
import com.example.sodoctor.R

/** All platform programmes (no banner), full screen. */
class AllPlatformRecipesActivity : BaseVBActivity<ActivityFragmentHostBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("全部方剂")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fl_container,
            PlatformRecipeListFragment.newInstance(intent.getStringExtra("isInvoke"), intent.getStringExtra("dosageForm"), true)
        ).commit()
    }

    companion object {
        fun start(activity: Activity?, isInvoke: String, dosageForm: String?) {
            activity?.startActivity(Intent(activity, AllPlatformRecipesActivity::class.java)
                .putExtra("isInvoke", isInvoke).putExtra("dosageForm", dosageForm))
        }
    }
}
