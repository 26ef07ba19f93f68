/*
 * Builds one equal-width text tab per FastRecipeStatus, in values() order, and shows a
 * FastRecipeListFragment for the chosen status, passing on the patientId extra. Each tap recolours
 * the tabs and replaces the fragment with a new one, so the list loads again on every tab change.
 * initView selects ALL, including when the screen is recreated.
 */
package com.bridavo.doctor.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFragmentHostBinding
import com.bridavo.doctor.ui.mine.fragment.FastRecipeListFragment
import com.bridavo.doctor.ui.mine.fragment.FastRecipeStatus
import com.example.sodoctor.R

/** The fast prescriptions: one tab per FastRecipeStatus, each a FastRecipeListFragment. */
class FastRecipeListActivity : BaseVBActivity<ActivityFragmentHostBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle("我的处方")
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        FastRecipeStatus.values().forEach { s ->
            binding.llTabs.addView(TextView(this).apply {
                text = s.title
                gravity = Gravity.CENTER
                // These padding values are pixels, not dp.
                setPadding(0, 30, 0, 30)
                setOnClickListener { select(s) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        select(FastRecipeStatus.ALL)
    }

    private fun select(status: FastRecipeStatus) {
        // Tab i stands for the status with ordinal i, because the tabs were added in values()
        // order; selecting the third status colours the third tab.
        binding.llTabs.children.forEachIndexed { i, v ->
            (v as TextView).setTextColor(getColor(if (i == status.ordinal) R.color.mainColor else R.color.base_text))
        }
        // A new fragment replaces the old one even when the tab already shown is tapped again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, FastRecipeListFragment.newInstance(status, intent.getStringExtra("patientId")))
            .commit()
    }

    companion object {
        /**
         * patientId defaults to null.
         */
        fun start(activity: Activity?, patientId: String? = null) {
            activity?.startActivity(Intent(activity, FastRecipeListActivity::class.java).putExtra("patientId", patientId))
        }
    }
}
