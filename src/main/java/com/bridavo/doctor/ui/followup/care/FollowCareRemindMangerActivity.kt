/*
 * Shows a paged list of care reminders and lets the user add or delete them. initView wires the
 * list, pull-to-refresh, load-more and the title bar, then loads page 1. Adding or deleting calls
 * the view model, and a true result resets the no-more-data state, reloads page 1 and posts
 * FollowCareUpdateEvent. pageIndex is the shared state: the refresh callback sets or advances it
 * before loadList, and onListResult reads it to choose between replacing and appending. Reminder
 * ids passed to start mark items that may not be deleted.
 */
package com.bridavo.doctor.ui.followup.care

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.blankj.utilcode.util.DebouncingUtils
import com.bridavo.doctor.bean.event.follow.FollowCareUpdateEvent
import com.bridavo.doctor.bean.followup.FollowCareListBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityFollowupCareRemindMangerBinding
import com.bridavo.doctor.ui.followup.adapter.FollowCareRemindAdapter

import lib.common.base.util.ColorHelper
import app.shared.core.base.ViewExt
import app.common.core.ext.setOnThrottledClick
import app.main.core.model.PageResult
import app.common.core.util.EventBusHelper
import app.shared.core.util.ListUtil
import app.base.common.util.ToastUtil
import app.main.core.viewmodel.FollowUpViewModel

/**
 * 功能描述:关怀提醒管理页面
 *
 */
class FollowCareRemindMangerActivity : BaseVBActivity<ActivityFollowupCareRemindMangerBinding>() {
    private val viewModel by viewModels<FollowUpViewModel>()
    /**
     * Null when the extra is absent, so no item is blocked from deletion; for example "3,7" gives
     * ["3", "7"], and an item is matched by comparing its id as a string.
     */
    private val referenceIds by lazy { intent.getStringExtra("referenceIDs")?.split(",") }
    private val adapter by lazy { FollowCareRemindAdapter() }
    /**
     * 1-based page number; page 1 replaces the list and any higher page appends to it.
     */
    private var pageIndex = 1

    /**
     * 初始化事件
     */
    override fun initListener() {
        super.initListener()
        setOnThrottledClick(binding.tvAddRemind) {
            // The popup is built once and reused; autoDismiss(false) keeps it open on blank input,
            // so the confirm lambda dismisses it only after valid text.
            if (addRemindPopup == null) {
                addRemindPopup = XPopup.Builder(this)
                    .autoDismiss(false)
                    .autoOpenSoftInput(true)
                    .asInputConfirm("新增提醒", "", "", "请输入提醒内容，最多30字。", { msg ->
                        if (msg.isNullOrBlank()) {
                            ToastUtil.show("请输入提醒内容")
                        } else {
                            addRemindPopup?.dismiss()
                            addRemind(msg)
                        }
                    }, {
                        addRemindPopup?.dismiss()
                    }, R.layout.popup_follow_add_remind)
            }
            addRemindPopup?.apply {
                // Clears the text left from the previous use, since the same popup instance is
                // shown again.
                editText?.setText("")
                show()
            }
        }
    }

    private var addRemindPopup: InputConfirmPopupView? = null

    /**
     * 添加提醒
     */
    private fun addRemind(content: String) {
        showLoading()
        // onAddRemindResult either reloads the list or hides the loading shown here.
        viewModel.addRemind(content).observe(this) {
            onAddRemindResult(it)
        }
    }

    /**
     * 删除提醒
     */
    private fun deleteRemind(id: Int?) {
        showLoading()
        // A null id becomes the text "null" through toString.
        viewModel.deleteRemind(id.toString()).observe(this) {
            onDeleteRemindResult(it)
        }
    }

    /**
     * 加载列表
     */
    private fun loadList(isRefresh: Boolean = false) {
        // Only an explicit refresh shows the loading view, while gestures rely on the refresh
        // layout's own indicator; onListResult hides loading in every case.
        if (isRefresh) showLoading()
        viewModel.getRemindList(pageIndex).observe(this) {
            onListResult(it)
        }
    }

    /**
     * 列表结果回调
     */
    private fun onListResult(result: Any?) {
        hideLoading()
        // Both finish calls run on every result, so whichever gesture started the load stops its
        // indicator.
        binding.includeList.refreshLayout.finishLoadMore()
        binding.includeList.refreshLayout.finishRefresh()
        // A failed load-more steps the page back, so the next one asks for the same page.
        if (result !is PageResult<*> && pageIndex > 1) pageIndex--
        if (result is PageResult<*>) {
            // initView turns the empty view off, and it is enabled only once a successful result
            // arrives, so it does not show before the first load.
            adapter.isUseEmpty(true)
            if (pageIndex == 1) {
                adapter.setNewData(result.list?.filterIsInstance<FollowCareListBean>())
            } else {
                adapter.addData(ListUtil.nonNull(result.list?.filterIsInstance<FollowCareListBean>()))
            }
            //如果条目等于总条目，就不能上拉了
            if (adapter.data.size == result.total) {
                binding.includeList.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 添加提醒结果回调
     */
    private fun onAddRemindResult(result: Any?) {
        // Only a Boolean true counts as success; any other value, including null, just hides the
        // loading.
        if (result is Boolean && result) {
            // Load-more is re-enabled before page 1 is reloaded, because the item count has
            // changed; loadList(true) keeps the loading visible until onListResult.
            binding.includeList.refreshLayout.resetNoMoreData()
            pageIndex = 1
            loadList(true)
            EventBusHelper.post(FollowCareUpdateEvent())
        } else {
            hideLoading()
        }
    }

    /**
     * 删除提醒结果回调
     */
    private fun onDeleteRemindResult(result: Any?) {
        if (result is Boolean && result) {
            binding.includeList.refreshLayout.resetNoMoreData()
            pageIndex = 1
            loadList(true)
            EventBusHelper.post(FollowCareUpdateEvent())
        } else {
            hideLoading()
        }
    }

    /**
     * 退出管理按钮点击事件
     */
    private fun onExitClick(it: View) {
        // Repeated clicks on the same view within the debounce interval are ignored, so finish
        // runs once.
        if (!DebouncingUtils.isValid(it)) return
        finish()
    }

    /**
     * 列表子项按钮点击
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item returns null here, so the click is ignored.
        val item = this.adapter.getItem(position) ?: return
        when (view.id) {
            R.id.iv_delete -> {
                // A referenced reminder is kept and a toast is shown, with no request sent.
                if (referenceIds?.contains(item.id.toString()) == true) {
                    ToastUtils.showLong("随访计划模板/正在进行的随访任务中已引用该内容，暂不可删除。")
                    return
                }
                deleteRemind(item.id)
            }
        }
    }

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            titleBarView.setOnLeftBtnClickListener {
                finish()
            }
            titleBarView.rightTextView.also {
                it.text = "退出管理"
                it.setTextColor(ColorHelper.getColor(R.color.mainColor))
                it.setOnClickListener { v ->
                    onExitClick(v)
                }
            }
            includeList.rvList.adapter = adapter
            // The flag is true for pull-to-refresh, which restarts at page 1, and false for
            // load-more, which asks for the next page.
            ViewExt.onRefreshLoadMore(includeList.refreshLayout) {
                if (it) {
                    pageIndex = 1
                } else {
                    pageIndex++
                }
                loadList()
            }
            adapter.setEmptyView(R.layout.layout_empty, binding.includeList.rvList)
            adapter.isUseEmpty(false)
            adapter.setOnItemChildClickListener { ad, view, p ->
                onItemChildClick(ad, view, p)
            }
        }

        loadList(true)
    }

    companion object Launcher {
        /**
         * @param activity 上下文
         * @param ids 已被引用的提醒ID，以逗号分隔
         */
        fun start(activity: Activity?, ids: String?) {
            // A null activity starts nothing, and null ids leave referenceIds null in the started
            // page.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, FollowCareRemindMangerActivity::class.java)
            ids?.let {
                intent.putExtra("referenceIDs", it)
            }
            activity.startActivity(intent)
        }
    }
}
