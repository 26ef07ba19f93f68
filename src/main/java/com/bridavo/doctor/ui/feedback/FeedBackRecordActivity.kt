/*
 * Shows past feedback as a paged list with pull-to-refresh and load-more. The refresh callback
 * sets pageIndex. loadPage then asks FeedbackViewModel for that page and observes the result. A
 * PageResult is filtered to FeedbackDetailBean items and put into the adapter, while any other
 * result steps the page back. Tapping an item opens FeedbackDetailActivity with its id.
 */
package com.bridavo.doctor.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bridavo.doctor.bean.feedback.FeedbackDetailBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFeedBackRecordBinding
import com.bridavo.doctor.ui.feedback.adapter.FeedBackRecordAdapter
import app.main.core.model.PageResult
import app.shared.core.base.ViewExt.bindEmptyView
import app.shared.core.base.ViewExt.finishRefresh
import app.shared.core.base.ViewExt.onRefreshLoadMore
import lib.shared.core.util.decoration.SpaceItemDecoration
import app.shared.core.util.ListUtil.nonNull
import core.common.app.viewmodel.FeedbackViewModel

//app反馈
class FeedBackRecordActivity : BaseVBActivity<ActivityFeedBackRecordBinding>() {



    private val viewModel by viewModels<FeedbackViewModel>()


    private val adapter: FeedBackRecordAdapter by lazy {
        FeedBackRecordAdapter()
    }

    /**
     * Number of the page to request next, starting at 1. Only the refresh/load-more callback and a
     * failed load in loadPage change it.
     */
    @JvmField
    var pageIndex = 1

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, FeedBackRecordActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().apply {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            // A true flag restarts paging at page 1. Otherwise the page advances by one, so after
            // pages 1 and 2 have loaded, load-more requests page 3.
            onRefreshLoadMore(includeList.refreshLayout) {
                if (it) {
                    pageIndex = 1
                } else {
                    pageIndex++
                }
                loadPage()
            }
            includeList.rvList.apply {
                bindEmptyView(this@FeedBackRecordActivity.adapter, this)
                addItemDecoration(SpaceItemDecoration(10f))
                adapter = this@FeedBackRecordActivity.adapter
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                FeedbackDetailActivity.start(this, it.id.toString())
            }
        }
        loadPage()
    }

    /**
     * Each call starts a new observation of the view model's result for the current pageIndex, and
     * any result stops the refresh indicator.
     */
    fun loadPage() {
        viewModel.getFeedbackList(pageIndex).observe(this) {
            finishRefresh(getBinding().includeList.refreshLayout)
            // A failed load-more steps the page back, so the next one asks for the same page.
            if (it !is PageResult<*> && pageIndex > 1) pageIndex--
            if (it is PageResult<*>) {
                adapter.isUseEmpty(true)
                val list = it.list?.let { json ->
                    json.filterIsInstance(FeedbackDetailBean::class.java)
                }
                // Page 1 replaces the list, so a refresh drops earlier pages. Later pages append,
                // and a null list is passed through nonNull first.
                if (this.pageIndex == 1) {
                    adapter.setNewData(list)
                } else {
                    adapter.addData(nonNull(list))
                }
                // Load-more is switched off once the adapter holds as many items as the reported
                // total, for example 20 items with a total of 20.
                if (adapter.data.size == it.total) {
                    getBinding().includeList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

        }

    }

}
