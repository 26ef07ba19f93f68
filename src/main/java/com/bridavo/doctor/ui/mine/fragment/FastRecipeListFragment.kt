/*
 * Shows a paged, searchable list of fast recipes for one status, optionally narrowed to one
 * patient, and starts payment, cancellation and detail screens for each item. Every load goes
 * through loadRecipes, which builds its query from the shared page, searchText, recipeStatus and
 * patientId fields. A single observer set up in initObserver receives every response and replaces
 * or appends adapter data depending on page. Refresh, search edits and event-bus results reset
 * page to 1 before loading, while load-more increments it first. Payment and cancel actions call
 * the view models and, on success, post events that the listener in initView handles by reloading.
 */
package com.bridavo.doctor.ui.mine.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.UserSession
import app.doctor.common.ext.BaseFragment
import app.common.core.base.LoadingUtils
import app.common.core.dialog.DialogHelper
import app.shared.core.util.ListUtil
import app.common.core.util.EventBusHelper
import app.common.core.viewmodel.FastRecipeViewModel
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.DebouncingUtils
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.event.IEventBusEvent
import com.bridavo.doctor.bean.event.recipe.RecipeCancelEvent
import com.bridavo.doctor.bean.event.recipe.RecipePayResultEvent
import com.bridavo.doctor.bean.his.HisPayBean
import com.bridavo.doctor.bean.his.PayMethodBean
import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean
import com.bridavo.doctor.databinding.FragmentFastRecipeListBinding
import com.bridavo.doctor.ui.emr.EmrDetailActivity
import com.bridavo.doctor.ui.fastrecipe.QrCodeShowActivity
import com.bridavo.doctor.ui.mine.FastRecipeDetailActivity
import com.bridavo.doctor.ui.mine.adapter.FastRecipeAdapter
import com.bridavo.doctor.ui.recipe.HisPaySuccessActivity
import com.bridavo.doctor.ui.recipe.LogisticsInfoActivity
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity
import com.bridavo.doctor.ui.recipe.RecipeSMSNoticeActivity
import com.bridavo.doctor.ui.recipe.dialog.PayMethodPopupView
import com.bridavo.doctor.viewmodel.RecipeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FastRecipeListFragment : BaseFragment<FragmentFastRecipeListBinding>() {

    private val recipeViewModel: RecipeViewModel by viewModels()

    private val payViewModel: FastRecipeViewModel by viewModels()

    private val adapter: FastRecipeAdapter by lazy { FastRecipeAdapter() }

    /**
     * newInstance stores this argument, but a fragment created without it throws on first access,
     * because a null cannot be cast to the non-null FastRecipeStatus.
     */
    private val recipeStatus by lazy { arguments?.getSerializable("FastRecipeStatus") as FastRecipeStatus }

    private val patientId by lazy { arguments?.getString("patientId") }

    /**
     * Set on the first onResume so that returning to the fragment later does not reload the list
     * or show the loading dialog again.
     */
    private var hasRequested = false

    private var searchText = ""

    /**
     * One-based page of the next or current request; the list observer treats 1 as
     * replace-the-list and anything above 1 as append.
     */
    private var page = 1

    companion object {

        fun newInstance(recipeStatus: FastRecipeStatus, patientId: String? = ""): FastRecipeListFragment {
            return FastRecipeListFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("FastRecipeStatus", recipeStatus)
                    putString("patientId", patientId)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With a patient filter the search box is hidden, and loadRecipes adds patientId to the
        // query instead.
        if (!patientId.isNullOrBlank()) {
            viewBinding.flSearch.visibility = View.GONE
        }
        viewBinding.includeList.rvList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FastRecipeListFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position]?.let {
                FastRecipeDetailActivity.start(activity, it.sheetId.toString())
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            // 避免按钮多次连续点击
            if (!DebouncingUtils.isValid(view)) {
                return@setOnItemChildClickListener
            }
            adapter.data[position]?.let {
                when (view.id) {
                    R.id.tv_pay_code -> {
                        // Prescriptions with this fee type name skip the pay-method request and
                        // offer only the SMS notice option, which then opens with sending enabled.
                        if (it.feeTypeFullName == "外配处方") {
                            showPayMethodPopup(listOf(PayMethodBean("Pay_sms", "短信通知患者查看")), it)
                        } else {
                            payRecipe(it)
                        }
                    }
                    R.id.tv_cancel -> {
                        confirmCancel(it.sheetId.toString())
                    }
                    R.id.tv_check_recipe -> {
                        RecipeDetailActivity.start(activity, it.sheetId.toString())
                    }
                    R.id.tv_logistics_info -> {
                        LogisticsInfoActivity.start(activity, it.sheetNo.toString())
                    }
                    R.id.tv_emr -> {
                        EmrDetailActivity.start(activity, it.sheetNo.toString())
                    }
                }
            }
        }
        viewBinding.includeList.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadRecipes()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request, and the response appends to the
                // list because page is no longer 1. A failed request steps it back.
                page++
                loadRecipes()
            }

        })
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A previous query may have reached the end and disabled load-more, so it is
                // re-enabled for the new search text.
                viewBinding.includeList.refreshLayout.resetNoMoreData()
                searchText = s.toString()
                page = 1
                loadRecipes()
            }
        })
        listenEvent<IEventBusEvent> { event ->
            when (event) {
                is RecipePayResultEvent -> {
                    // Items are matched on the string form of sheetId because the event carries
                    // the id as a string.
                    val data = adapter.data.find { r -> r.sheetId.toString() == event.sheetId }
                    data?.let {
                        data.paymentChannel = event.payMethod
                        // Only a HIS payment triggers a reload; other channels just update
                        // paymentChannel on the matching item in place.
                        if (data.paymentChannel == "hisPay") {
                            page = 1
                            loadRecipes()
                        }
                    }
                }
                is RecipeCancelEvent -> {
                    val data = adapter.data.find { r -> r.sheetId.toString() == event.sheetId }
                    // The list is reloaded from page 1 only when the cancelled sheet is among the
                    // loaded items; otherwise the event is ignored.
                    data?.let {
                        page = 1
                        loadRecipes()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasRequested) {
            hasRequested = true
            LoadingUtils.show(this)
            loadRecipes()
        }
    }

    private fun loadRecipes() {
        // Twenty items per page, so page 3 asks for the third block of twenty under the current
        // status and search text.
        val paramsMap = hashMapOf<String, Any?>(
                "page" to page,
                "pageSize" to 20,
                "status" to recipeStatus.code.toString(),
                "searchText" to searchText,
                "organizationCode" to UserSession.getOrganizationCode(),
        )
        // A blank patientId, such as the default empty string from newInstance, is left out of the
        // query entirely.
        if (!patientId.isNullOrBlank()) {
            paramsMap["patientId"] = patientId
        }
        recipeViewModel.fetchRecipeList(paramsMap)
    }

    // region 支付流程

    private fun payRecipe(bean: FastRecipeListInfoBean) {
        LoadingUtils.show(this)
        // Sends the item's current payment channel with its sheet id; the returned methods are
        // shown in the same popup used for the SMS-only case.
        payViewModel.getPayMethods(bean.paymentChannel, bean.sheetId.toString()).observe(this) { list ->
            LoadingUtils.dismiss(this)
            showPayMethodPopup(list, bean)
        }
    }

    private fun startHisPay(sheetId: String) {
        LoadingUtils.show(this)
        // A result that is not a HisPayBean only dismisses the loading dialog; on success the
        // pay-result event is posted before the success screen opens with the HIS pay code.
        payViewModel.hisPay(sheetId).observe(this) {
            LoadingUtils.dismiss(this)
            (it as? HisPayBean)?.let { bean ->
                EventBusHelper.post(RecipePayResultEvent(sheetId, "hisPay"))
                HisPaySuccessActivity.start(activity, bean.hisPayCode)
            }
        }
    }

    private fun payOffline(sheetId: String) {
        LoadingUtils.show(this)
        // On a BaseResponse result the offline pay event is posted, whose handler updates the
        // item's channel without reloading, and a tip dialog is shown.
        payViewModel.offlinePay(sheetId).observe(this) {
            LoadingUtils.dismiss(this)
            (it as? BaseResponse<*>)?.let {
                EventBusHelper.post(RecipePayResultEvent(sheetId, "Pay_offline"))
                DialogHelper.showTipDialog("请提醒患者到机构收费处缴费", confirmText = "我知道了")
            }
        }
    }

    private fun showPayMethodPopup(list: List<PayMethodBean>, bean: FastRecipeListInfoBean) {
        // Nothing is shown when the fragment is not attached; the selected method is dispatched by
        // payMethodCode, and codes other than the four handled here do nothing.
        activity?.let { ac ->
            XPopup.Builder(ac).isDestroyOnDismiss(true)
                    .asCustom(PayMethodPopupView(ac, list, onSelect = {
                        when (it.payMethodCode) {
                            "hisPay" -> {
                                startHisPay(bean.sheetId.toString())
                            }
                            "Pay_sms" -> {
                                RecipeSMSNoticeActivity.start(ac, bean.sheetId.toString(), bean.userPhone, isCanSend = bean.feeTypeFullName == "外配处方")
                            }
                            "Pay_code" -> {
                                QrCodeShowActivity.start(ac, bean.sheetId.toString())
                            }
                            "Pay_offline" -> {
                                payOffline(bean.sheetId.toString())
                            }
                        }
                    })).show()
        }
    }

    // endregion

    private fun confirmCancel(sheetId: String) {
        // The cancel request is sent only after the user confirms; a BaseResponse result posts
        // RecipeCancelEvent, and the listener in initView reloads page 1.
        DialogHelper.show("撤销后订单将关闭，患者不能继续支付！", confirmText = "确认撤销", onConfirm = {
            LoadingUtils.show(this)
            recipeViewModel.cancelRecipe(sheetId).observe(this) {
                LoadingUtils.dismiss(this)
                (it as? BaseResponse<*>)?.let {
                    EventBusHelper.post(RecipeCancelEvent(sheetId))
                }
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        // Receives the results of refresh, load-more, search and event-driven loads alike, so both
        // refresh and load-more indicators are finished on every response.
        recipeViewModel.recipeListLiveData().observe(this) {
            LoadingUtils.dismiss(this)
            viewBinding.includeList.run {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A failed load-more steps page back so the next attempt requests the same page
                // again; a failed first page leaves page at 1.
                if (it == null && page > 1) page--
                it?.let {
                    if (page == 1) {
                        adapter.setNewData(it.list)
                    } else {
                        // Appended pages add a copy of the returned list to the existing items
                        // rather than replacing them.
                        adapter.addData(ListUtil.copy(it.list)!!)
                    }
                    // With total 45, the pages load 20, 20 and 5 items, and after the third the
                    // count of 45 matches, so load-more is turned off.
                    if (it.total == adapter.data.size) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Shown when the filtered result is empty, such as a search with no matches.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.layout_empty, this.rvList)
                    }
                }
            }
        }
    }

}
