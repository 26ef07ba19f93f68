/*
 * Hosts PlatformRecipeListFragment in a container, passing it the invoke flag, dosage form and
 * isAllRecipe from the intent. The page title follows isAllRecipe.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFragmentHostBinding
import com.example.sodoctor.R

/** Platform programmes, full screen: all of them (no banner), or the doctor's own (我的方案, with the banner to all of them). */
class AllPlatformRecipesActivity : BaseVBActivity<ActivityFragmentHostBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra counts as the full list.
        val isAllRecipe = intent.getBooleanExtra("isAllRecipe", true)
        binding.titleBarView.setTitle(if (isAllRecipe) "全部方剂" else "我的方案")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // Runs only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would drop its state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fl_container,
            PlatformRecipeListFragment.newInstance(intent.getStringExtra("isInvoke"), intent.getStringExtra("dosageForm"), isAllRecipe)
        ).commit()
    }

    companion object {
        /**
         * isInvoke travels as a String extra and is read back with getStringExtra; isAllRecipe
         * defaults to true.
         */
        fun start(activity: Activity?, isInvoke: String, dosageForm: String?, isAllRecipe: Boolean = true) {
            activity?.startActivity(Intent(activity, AllPlatformRecipesActivity::class.java)
                .putExtra("isInvoke", isInvoke).putExtra("dosageForm", dosageForm).putExtra("isAllRecipe", isAllRecipe))
        }
    }
}
