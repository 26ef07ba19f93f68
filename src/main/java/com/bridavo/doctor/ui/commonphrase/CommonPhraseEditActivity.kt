/*
 * Hosts a CommonPhraseFragment with "edit" set to true in fl_fragment_container, under a title bar
 * whose back button finishes the screen.
 */
package com.bridavo.doctor.ui.commonphrase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityCommonPhraseEditBinding
import com.example.sodoctor.R

/** Manages the phrases: CommonPhraseFragment in edit mode. */
class CommonPhraseEditActivity : BaseVBActivity<ActivityCommonPhraseEditBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one it had, and a second replace would put a new fragment in its place.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, CommonPhraseFragment().apply { arguments = bundleOf("edit" to true) })
            .commit()
    }

    companion object {
        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, CommonPhraseEditActivity::class.java))
        }
    }
}
