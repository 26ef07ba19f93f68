/*
 * Binds platform programmes into rows whose buttons depend on two flags fixed at construction. Pin
 * text and the collect icon follow whether the item's time fields are blank, and all five actions
 * are registered as child clicks for the host to handle.
 */
package com.bridavo.doctor.ui.recipe.adapter

import com.bridavo.doctor.bean.recipe.platform.PlatformDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Platform programmes: invoke or set as common, pin; uncollect on the collected list, collect on the full one. */
class PlatformRecipeListAdapter(private val isInvoke: Boolean, private val isAllRecipe: Boolean) :
    BaseQuickAdapter<PlatformDetailBean, BaseViewHolder>(R.layout.item_platform_recipe) {
    /**
     * In this BaseViewHolder, setGone(id, true) shows a view and false hides it. So isInvoke true
     * shows invoke and hides set-common, and isAllRecipe true shows the collect icon and hides the
     * collect menu. A null or blank isTopTime gives the pin text.
     */
    override fun convert(helper: BaseViewHolder, item: PlatformDetailBean) {
        helper.setText(R.id.tv_name, "${item.name}    ${item.source ?: ""}")
            .setText(R.id.tv_recipe_set_top, if (item.isTopTime.isNullOrBlank()) "置顶" else "取消置顶")
            .setGone(R.id.tv_recipe_invoke, isInvoke)
            .setGone(R.id.tv_recipe_setup_common, !isInvoke)
            .setGone(R.id.iv_collect, isAllRecipe)
            .setGone(R.id.iv_collect_menu, !isAllRecipe)
            .setImageResource(R.id.iv_collect,
                if (item.isCollectTime.isNullOrBlank()) R.drawable.fast_ic_uncollected else R.drawable.fast_ic_collected)
            .addOnClickListener(R.id.tv_recipe_set_top, R.id.tv_recipe_invoke, R.id.tv_recipe_setup_common, R.id.iv_collect,
                R.id.iv_collect_menu)
    }
}
