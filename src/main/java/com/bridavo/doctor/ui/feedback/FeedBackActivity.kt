/*
 * Hosts the feedback form: the title bar's left button closes the screen and its right text opens
 * the feedback record list, then a FeedBackFragment is placed into the container. The fragment's
 * finish listener is set before the fragment is committed, so the fragment can close this
 * activity.
 */
package com.bridavo.doctor.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.example.sodoctor.R
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFeedbackBinding
import app.common.core.ext.setOnThrottledClick

//app反馈
class FeedBackActivity : BaseVBActivity<ActivityFeedbackBinding>() {

    /**
     * Created lazily once, so the instance given the finish listener is the same one committed
     * below.
     */
    private val fragment: FeedBackFragment by lazy { FeedBackFragment() }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, FeedBackActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(this)
        getBinding().apply {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            titleBarView.rightTextView.apply {
                text = "反馈记录"
                setOnThrottledClick(this) {
                    FeedBackRecordActivity.start(this@FeedBackActivity)
                }
            }
        }
        fragment.setOnFinishListener {
            finish()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, fragment)
            .commit()
    }


}
