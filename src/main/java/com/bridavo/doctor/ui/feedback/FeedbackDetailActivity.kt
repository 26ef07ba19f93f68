/*
 * Shows one feedback entry: its submit time, type, description and attached images, plus the
 * handling time and reply when present. The id arrives as an intent extra set by start, is read
 * lazily and is passed to FeedbackViewModel. A loading indicator covers the request, and only a
 * FeedbackDetailBean result is bound to the views.
 */
package com.bridavo.doctor.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.feedback.FeedbackDetailBean
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFeedbackDetailBinding
import com.bridavo.doctor.ui.main.adapter.RemarkImageAdapter
import lib.shared.core.util.decoration.SpaceItemDecoration
import core.common.app.viewmodel.FeedbackViewModel

//app反馈详情
class FeedbackDetailActivity : BaseVBActivity<ActivityFeedbackDetailBinding>() {

    private val feedbackId by lazy {
        intent.getStringExtra("id")
    }

    private val viewModel by viewModels<FeedbackViewModel>()


    private val adapter: RemarkImageAdapter by lazy {
        RemarkImageAdapter()
    }
    companion object {
        fun start(activity: Activity?, id: String?) {

            activity?.startActivity(Intent(activity, FeedbackDetailActivity::class.java).apply {
                // A null id adds no extra, so feedbackId is also null on the opened screen.
                id?.let { putExtra("id", it) }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().apply {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            rvPics.apply {
                addItemDecoration(SpaceItemDecoration(10f, 10f, 0))
                adapter = this@FeedbackDetailActivity.adapter
            }
        }
        loadDetail()
    }

    private fun loadDetail() {
        showLoading()
        viewModel.getFeedbackDetail(feedbackId).observe(this) {
            hideLoading()
            if (it is FeedbackDetailBean) {
                bindDetail(it)
            }

        }
    }

    private fun bindDetail(detailBean: FeedbackDetailBean) {
        getBinding().apply {
            tvSubTime.text = detailBean.createTime.toString()
            tvType.text = detailBean.moldName.toString()
            tvFeedbackInfo.text = detailBean.description.toString()
            val img = detailBean.img
            // With no images, the image list is left as it is rather than cleared.
            if (img != null) {
                adapter.setNewData(img.map {
                    ImageUploadBean(it)
                })
            }
            // Handling time and opinion are written only when non-null, so unhandled feedback
            // keeps whatever text those views already hold.
            detailBean.handleTime?.let {
                tvHandleTime.text = it
            }
            detailBean.opinion?.let {
                tvHandleIdea.text = it
            }
        }
    }
}
