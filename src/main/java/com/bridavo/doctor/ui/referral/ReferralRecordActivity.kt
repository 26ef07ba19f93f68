/*
 * Shows a paged, searchable list of referral records and lets the user pay for, or open, the
 * service order behind each record. initView connects pull-to-refresh, load-more and the search
 * box to pageIndex and loadList. loadList asks ReferralViewModel for that page, then either
 * replaces the adapter rows or appends to them. Tapping pay fetches pay methods from
 * ServiceViewModel and shows them in a popup. The chosen code opens a QR screen or an SMS screen,
 * or sends an offline-pay request; revoke and recipe-success events reset to page 1 and reload.
 */
package com.bridavo.doctor.ui.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.event.recipe.RecipeSuccessEvent
import com.bridavo.doctor.bean.event.treatment.TreatmentRevokeEvent
import com.bridavo.doctor.bean.his.PayMethodBean
import com.bridavo.doctor.bean.referral.ReferralInfoBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityReferralRecordBinding
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.recipe.RecipeSMSNoticeActivity
import com.bridavo.doctor.ui.recipe.dialog.PayMethodPopupView
import com.bridavo.doctor.ui.referral.adapter.ReferralRecordAdapter
import com.bridavo.doctor.ui.treatment.ServiceOrderDetailActivity
import app.main.core.model.PageResult
import app.shared.core.base.ViewExt
import app.common.core.ext.setOnThrottledClick
import app.shared.core.util.ListUtil
import lib.shared.core.util.decoration.SpaceItemDecoration
import app.common.core.dialog.DialogHelper
import app.common.core.viewmodel.ServiceViewModel
import lib.shared.core.viewmodel.ReferralViewModel

/**
 * 转诊记录页面
 */
class ReferralRecordActivity : BaseVBActivity<ActivityReferralRecordBinding>() {
    companion object Launcher {
        /**
         * 启动转诊记录页面
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, ReferralRecordActivity::class.java))
        }
    }

    /**
     * Referral list queries go through this view model, while pay methods and offline pay go
     * through orderViewModel.
     */
    private val referralViewModel by viewModels<ReferralViewModel>()
    private val orderViewModel by viewModels<ServiceViewModel>()
    private val adapter by lazy { ReferralRecordAdapter() }
    /**
     * This is the 1-based page shared by loadList and every trigger. Refresh, search and events
     * set it to 1, and load-more increments it before the request.
     */
    private var pageIndex = 1

    /**
     * 加载数据
     */
    private fun loadList() {
        // The trimmed search text is sent with every page, so load-more keeps the current filter.
        val searchText = binding.etSearch.text.toString().trim()
        // Each call observes a new result tied to this activity's lifecycle, and the refresh or
        // load-more indicator is finished whether or not the load succeeded.
        referralViewModel.getReferralList(pageIndex, searchText).observe(this) { data ->
            ViewExt.finishRefresh(binding.includeList.refreshLayout)
            hideLoading()
            // A failed load-more steps the page back, so the next one asks for the same page.
            if (data !is PageResult<*> && pageIndex > 1) pageIndex--
            (data as? PageResult<*>)?.let { result ->
                adapter.isUseEmpty(true)
                // Entries that are not ReferralInfoBean are dropped, and list stays null when
                // result.list is null.
                val list = result.list?.mapNotNull { it as? ReferralInfoBean }
                // Page 1 replaces all rows, which clears the old results on refresh or a new
                // search. Later pages append to what is already loaded.
                if (pageIndex == 1) {
                    adapter.setNewData(list)
                } else {
                    adapter.addData(ListUtil.nonNull(list))
                }
                // Runs once the adapter holds at least the server-reported total, or a page
                // brings no rows, i.e. after the final page has been merged.
                if (adapter.data.size >= result.total || list.isNullOrEmpty()) {
                    // Example: with total 25, page 1 brings 20 rows and loading stays open. Page 2
                    // then brings 5, and since 25 >= 25, further load-more is turned off.
                    binding.includeList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * 选择支付方式
     */
    private fun choosePayMethod(item: ReferralInfoBean?) {
        showLoading()
        // The popup opens only after the methods for this order arrive, and it receives the item
        // so the chosen action knows the order and phone number.
        orderViewModel.getPayMethods(item?.payMethod, item?.trasOrderId.toString()).observe(this) { data ->
            hideLoading()
            showPayMethodPopup(data, item)
        }
    }

    /**
     * 线下支付，请求返回后提示患者到机构收费处缴费
     */
    private fun sendPaymentReminder(item: ReferralInfoBean?) {
        showLoading()
        val orderId = item?.trasOrderId
        orderViewModel.submitOfflinePay(orderId.toString()).observe(this) { data ->
            hideLoading()
            // The cashier tip appears only when the result is a BaseResponse. Any other result
            // just hides the loading indicator.
            if (data is BaseResponse<*>) {
                DialogHelper.showTipDialog(
                    "请提醒患者到机构收费处缴费",
                    confirmText = "我知道了"
                )
            }
        }
    }

    /**
     * 显示支付方式弹窗
     */
    private fun showPayMethodPopup(list: List<PayMethodBean>, item: ReferralInfoBean?) {
        // Destroy-on-dismiss means a fresh popup is built each time the pay button is tapped.
        XPopup.Builder(this@ReferralRecordActivity)
            .isDestroyOnDismiss(true)
            .asCustom(PayMethodPopupView(this, list) {
                // Only these three codes lead anywhere, and any other selected code does nothing.
                when (it.payMethodCode) {
                    "Pay_code" -> QrCodeShowActivity.start(
                        this@ReferralRecordActivity,
                        item?.trasOrderId.toString(),
                        "TreatmentService"
                    )

                    "Pay_sms" -> RecipeSMSNoticeActivity.start(
                        this@ReferralRecordActivity,
                        item?.trasOrderId.toString(),
                        item?.patientPhone,
                        "TreatmentService"
                    )

                    "Pay_offline" -> sendPaymentReminder(item)
                }
            }).show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            titleBarView.setOnLeftBtnClickListener { finish() }
            val rightTextView = titleBarView.rightTextView
            rightTextView.text = "新增转诊"
            // The throttled click stops rapid double taps from opening the add screen twice.
            setOnThrottledClick(rightTextView) {
                AddReferralActivity.start(this@ReferralRecordActivity)
            }
            // The flag is true for pull-to-refresh and false for load-more, which moves to the
            // next page.
            ViewExt.onRefreshLoadMore(includeList.refreshLayout) { isRefresh ->
                if (isRefresh) {
                    pageIndex = 1
                } else {
                    pageIndex++
                }
                loadList()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit resets to page 1 and sends a new request, so each keystroke reloads
                // the list.
                override fun afterTextChanged(s: Editable?) {
                    pageIndex = 1
                    loadList()
                }
            })

            with(includeList.rvList) {
                addItemDecoration(SpaceItemDecoration(10f))
                adapter = this@ReferralRecordActivity.adapter
                ViewExt.bindEmptyView(this@ReferralRecordActivity.adapter, this)
                // Tapping a row opens its detail screen, keyed by the record id.
                this@ReferralRecordActivity.adapter.setOnItemClickListener { _, _, position ->
                    val item = this@ReferralRecordActivity.adapter.getItem(position)
                    item?.let {
                        ReferralDetailActivity.start(this@ReferralRecordActivity, it.id.toString())
                    }
                }
                // Only the pay and service-order buttons react, and clicks on other child views
                // are ignored.
                this@ReferralRecordActivity.adapter.setOnItemChildClickListener { _, view, position ->
                    val item = this@ReferralRecordActivity.adapter.getItem(position)
                    item?.let {
                        when (view.id) {
                            R.id.tv_pay -> choosePayMethod(item)
                            R.id.tv_service_order -> ServiceOrderDetailActivity.start(
                                this@ReferralRecordActivity,
                                item.trasOrderId
                            )
                        }
                    }
                }
            }
            observeEvent { event ->
                when (event) {
                    is TreatmentRevokeEvent -> {
                        // A revoke reloads the list only if the revoked order is among the rows
                        // already loaded.
                        val isItem = this@ReferralRecordActivity.adapter.data.firstOrNull { item ->
                            item.trasOrderId == event.orderId
                        }
                        if (isItem != null) {
                            pageIndex = 1
                            loadList()
                        }
                    }

                    is RecipeSuccessEvent -> {
                        // A successful recipe always reloads from page 1, whichever record it
                        // concerns.
                        pageIndex = 1
                        loadList()
                    }
                }
            }

            // The spinner is shown only for the first load, and loadList hides it when the result
            // arrives.
            showLoading()
            loadList()
        }
    }
}
