/*
 * Shows a paged, searchable list of platform recipes with an optional banner, and lets the user
 * open, pin, invoke or collect each entry. Arguments set by newInstance are read lazily into
 * isInvoke, dosageForm and isAllRecipe. These decide the adapter mode, the status filter, the
 * organization code and whether the banner appears. The first onResume loads page 1 and starts the
 * banner observer. Later loads come from pull-to-refresh, load-more, search text, the dosage-form
 * popup and event-bus events; each of them sets page and then calls loadData. Pin and collect
 * results are broadcast as events that this fragment also handles, so it can reload or patch its
 * own list.
 */
package com.bridavo.doctor.ui.recipe.platform

import android.os.Bundle
import android.text.Editable
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.UserSession
import app.doctor.common.ext.BaseFragment
import app.common.core.base.LoadingUtils
import app.shared.core.base.ViewExt
import app.common.core.ext.setOnThrottledClick
import app.main.core.model.PageResult
import app.doctor.core.ui.recipe.RecipeStore
import app.shared.core.ui.recipe.platform.PlatformRecipeViewModel
import app.common.core.util.EventBusHelper
import app.doctor.core.util.ImageOptions
import app.shared.core.util.ListUtil
import app.shared.core.widget.SimpleTextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.event.recipe.PlatformRecipeCollectEvent
import com.bridavo.doctor.bean.event.recipe.PlatformRecipeListRefreshEvent
import com.bridavo.doctor.bean.recipe.platform.PlatformBannerInfoBean
import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean
import com.bridavo.doctor.databinding.FragmentPlatformRecipeListBinding
import com.bridavo.doctor.ui.recipe.adapter.PlatformRecipeListAdapter
import com.bridavo.doctor.ui.recipe.commonrecipe.DosageFormSelectPopupView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide

/**
 * 功能描述：平台方剂列表Fragment
 */
class PlatformRecipeListFragment : BaseFragment<FragmentPlatformRecipeListBinding>() {

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    private val viewModel: PlatformRecipeViewModel by viewModels()

    /**
     * 是否调用
     */
    private val isInvoke: String by lazy { arguments?.getString("isInvoke") ?: "0" }

    /**
     * 剂型
     */
    private val dosageForm: String? by lazy { arguments?.getString("dosageForm") }

    /**
     * 是否展示“全部方剂”列表（用于隐藏 banner）
     */
    private val isAllRecipe: Boolean by lazy { arguments?.getBoolean("isALlRecipe") ?: false }

    /**
     * 当前页
     */
    private var page = 0

    /**
     * Guards onResume so the first load and the banner observer run once per fragment instance.
     * Later resumes rely on events and user actions to reload.
     */
    private var hasLoaded = false

    /**
     * 列表适配器
     */
    private val recipeAdapter: PlatformRecipeListAdapter by lazy {
        // Passes true for invoke mode only when isInvoke is exactly "1"; isAllRecipe is handed to
        // the adapter as well.
        PlatformRecipeListAdapter(isInvoke == "1", isAllRecipe)
    }

    /**
     * 剂型code
     */
    private var formCode: String? = null

    /**
     * 组织代码
     */
    private val orgCode: String? by lazy { if (isInvoke == "1") RecipeStore.orgInfo()?.organizationCode else UserSession.getOrganizationCode() }

    /**
     * The banner is used only outside the all-recipes list. Each emitted value that is a
     * PlatformBannerInfoBean makes the view visible, sizes it and loads its picture.
     */
    private fun observeBanner() {
        if (isAllRecipe) return
        viewModel.bannerLiveData().observe(this) {
            if (it is PlatformBannerInfoBean) {
                val banner = viewBinding.ivAllRecipe
                // Always true at this point, because the method has already returned when
                // isAllRecipe is set.
                banner.isVisible = !isAllRecipe
                // 按 700:80 的宽高比设置高度
                banner.post {
                    // Runs after layout so the width is known. For example, a banner 1050 px wide
                    // gets a height of 1050 / 700 * 80 = 120 px.
                    val lp = banner.layoutParams
                    lp.height = (banner.width / 700f * 80).toInt()
                    banner.layoutParams = lp
                }
                Glide.with(banner)
                    .load(it.pic)
                    .apply(ImageOptions.roundOptions(4F, R.drawable.ic_default))
                    .into(banner)
            }
        }
    }


    companion object {
        /**
         * @param isInvoke 是否调用
         * @param dosageForm 剂型code
         * @param isAllRecipe 是否展示“全部方剂”列表（用于隐藏 banner）
         */
        fun newInstance(isInvoke: String?, dosageForm: String?, isAllRecipe: Boolean? = false): Fragment {
            val fragment = PlatformRecipeListFragment()
            // These keys must match the lazy readers above, including the spelling "isALlRecipe".
            // A null isInvoke is read back as "0".
            fragment.arguments = bundleOf("isInvoke" to isInvoke, "dosageForm" to dosageForm,"isALlRecipe" to isAllRecipe)
            return fragment
        }
    }

    override fun initObserver() {

        // A non-null result means the pin call returned data. The refresh event then reloads this
        // list, and any other listener, from page 1.
        viewModel.setTopLiveData().observe(this) {
            LoadingUtils.dismiss(this)
            if (it != null) {
                ToastUtils.showLong(if (it.isTop == 1) "置顶成功" else "取消成功")
                EventBusHelper.post(PlatformRecipeListRefreshEvent())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = viewBinding
        // In invoke mode the caller fixes the dosage form: the selector is hidden and formCode is
        // taken from the argument. Otherwise formCode stays null until the popup picks a form.
        if (isInvoke == "1") {
            binding.tvJiXing.isVisible = false
            formCode = dosageForm
        }

        ViewExt.onRefreshLoadMore(binding.includeRefreshList.refreshLayout) {
            // it is true for a refresh, which restarts at page 1. Load-more asks for the next
            // page, and loadData steps it back if that load fails.
            page = if (it) {
                1
            } else {
                page + 1
            }
            loadData()
        }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Clears the no-more-data state so load-more works again for the new keyword's
                // results.
                binding.includeRefreshList.refreshLayout.resetNoMoreData()
                page = 1
                loadData()
            }
        })
        binding.includeRefreshList.rvList.adapter = recipeAdapter
        ViewExt.bindEmptyView(recipeAdapter, binding.includeRefreshList.rvList)
        recipeAdapter.setOnItemClickListener { _, _, position ->
            val item = recipeAdapter.getItem(position) ?: return@setOnItemClickListener
            PlatformRecipeDetailActivity.start(activity, item.id.toString(), isInvoke, isAllRecipe)
        }
        recipeAdapter.setOnItemChildClickListener { _, view, position ->
            val item = recipeAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_recipe_set_top -> {
                    LoadingUtils.show(this)
                    // The second argument is true when the item has no top time, so the request
                    // flips the current pinned state. The loading shown here is dismissed by the
                    // observer in initObserver.
                    viewModel.setTop(item.id.toString(), item.isTopTime.isNullOrBlank())
                }

                R.id.tv_recipe_invoke,
                R.id.tv_recipe_setup_common -> PlatformRecipeDetailActivity.start(activity, item.id.toString(), isInvoke, isAllRecipe)

                R.id.iv_collect,
                R.id.iv_collect_menu -> {
                    val favId = item.id.toString()
                    // A non-blank collect time counts as collected; toggleCollect then requests
                    // the opposite state.
                    val isCollected = !item.isCollectTime.isNullOrBlank()
                    toggleCollect(favId, isCollected)
                }
            }
        }

        // Receives events of any type and acts only on the two recipe events below.
        listenEvent<Any> {
            when (it) {
                is PlatformRecipeListRefreshEvent -> {
                    ViewExt.finishRefresh(viewBinding.includeRefreshList.refreshLayout)
                    page = 1
                    loadData()
                }

                is PlatformRecipeCollectEvent -> {
                    if (isAllRecipe) {
                        // In the all-recipes list the entry stays in place and only its collect
                        // time is patched. This way the collected check in the child-click handler
                        // reads the new state.
                        val idx = recipeAdapter.data.indexOfFirst { d -> d.id.toString() == it.recipeId }
                        if (idx >= 0) {
                            recipeAdapter.data[idx].isCollectTime = if (it.isCollect) TimeUtils.getNowString() else ""
                            recipeAdapter.notifyItemChanged(idx)
                        }
                    } else {
                        // In the other list, an uncollected recipe is removed at once, while a
                        // newly collected one forces a reload from page 1 so that it appears.
                        if (!it.isCollect) {
                            val idx = recipeAdapter.data.indexOfFirst { d -> d.id.toString() == it.recipeId }
                            if (idx >= 0) {
                                recipeAdapter.remove(idx)
                            }
                        } else {
                            ViewExt.finishRefresh(viewBinding.includeRefreshList.refreshLayout)
                            page = 1
                            loadData()
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        val binding = viewBinding
        setOnThrottledClick(binding.tvJiXing, binding.ivAllRecipe) {
            when (it) {
                binding.tvJiXing -> showDosageFormPopup()
                // Passes the original dosageForm argument, not a form chosen in the popup.
                binding.ivAllRecipe -> AllPlatformRecipesActivity.start(activity, isInvoke, dosageForm)
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The keyword is trimmed, so text made only of spaces searches with an empty keyword.
        val keyword = viewBinding.etSearch.text.toString().trim()
        // Sends -1 as the status for the all-recipes list and 1 otherwise.
        val status = if (isAllRecipe) -1 else 1
        // Each call observes a fresh LiveData from pageList. Every result first ends the loading
        // and refresh indicators, whether or not it is a PageResult.
        viewModel.pageList(page, formCode, keyword, isInvoke, orgCode, status).observe(this) {
            LoadingUtils.dismiss(this)
            ViewExt.finishRefresh(viewBinding.includeRefreshList.refreshLayout)
            // A failed load-more steps the page back, so the next one asks for the same page.
            if (it !is PageResult<*> && page > 1) page--
            if (it is PageResult<*>) {
                recipeAdapter.isUseEmpty(true)
                val items = it.list?.filterIsInstance<PlatformDetailBean>()
                // Page 1 replaces the whole list; later pages append, after ListUtil.nonNull is
                // applied to the filtered items.
                if (page == 1) {
                    recipeAdapter.setNewData(items)
                } else {
                    recipeAdapter.addData(ListUtil.nonNull(items))
                }
                // Stops load-more once the adapter holds the reported total, for example 25 items
                // after the last page of a 25-item result.
                if (recipeAdapter.data.size == it.total) {
                    viewBinding.includeRefreshList.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * 显示剂型选择弹框
     */
    private fun showDosageFormPopup() {
        val tvForm = viewBinding.tvJiXing
        // Returns without showing anything when the fragment has no activity.
        val activity = activity ?: return
        XPopup.Builder(activity)
            .atView(tvForm)
            .asCustom(DosageFormSelectPopupView(activity, 1) { (code, name) ->
                ViewExt.finishRefresh(viewBinding.includeRefreshList.refreshLayout)
                tvForm.text = name
                // Storing the chosen code before the reload makes this load and every later
                // load-more page filter by it.
                formCode = code
                page = 1
                loadData()
                true
            }).show()
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            hasLoaded = true
            // Shows loading once; loadData dismisses it when the first page returns.
            LoadingUtils.show(this)
            page = 1
            loadData()
            observeBanner()
        }
    }

    /**
     * 收藏/取消收藏
     * @param favId 方剂ID
     * @param isCollected 是否已收藏
     */
    private fun toggleCollect(favId: String, isCollected: Boolean) {
        LoadingUtils.show(this)
        // Requests the opposite of the current state. isCollected is captured, so the toast
        // matches what was requested.
        viewModel.collectRecipe(favId, !isCollected).observe(this) {
            LoadingUtils.dismiss(this)
            if (it is BaseResponse<*>) {
                ToastUtils.showLong(if (isCollected) "取消收藏成功" else "添加收藏成功")
                // This fragment also receives the event it posts here, so its own list is updated
                // through listenEvent.
                EventBusHelper.post(PlatformRecipeCollectEvent(favId, !isCollected))
            }
        }
    }

}
