/*
 * Supplies AddItemsActivity with service products: search results and picks both use
 * WriteDrugsServiceAdapter. Picks start as copies of the cached beans, so changing a count never
 * touches ProductCacheHolder until save writes the whole list back. Adding the same productId
 * again raises its count instead of adding a row.
 */
package com.bridavo.doctor.ui.recipe.treatmentservice

import android.app.Activity
import android.content.Intent
import app.doctor.core.ui.recipe.RecipeStore
import app.support.common.data.cache.ProductCacheHolder
import com.bridavo.doctor.bean.recipe.ServiceProductListBean
import com.bridavo.doctor.bean.treatment.ServiceProductBean
import com.bridavo.doctor.ui.recipe.AddItemsActivity
import com.bridavo.doctor.ui.recipe.treatmentservice.adapter.WriteDrugsServiceAdapter

/**
 * Picks service items, starting from copies of those in ProductCacheHolder; confirm leaves them there and,
 * unless a caller waits for the result (the referral), stores them in the recipe.
 */
class AddTreatmentServerActivity : AddItemsActivity<ServiceProductBean>() {
    override val pageTitle = "添加服务项目"
    override val results = WriteDrugsServiceAdapter()
    /**
     * The cached beans are copied one by one, so count++ on a pick leaves the cached bean as it
     * was until save replaces the list.
     */
    override val picked = WriteDrugsServiceAdapter().apply { setNewData(ProductCacheHolder.getServiceProductList()?.productList?.map { it.copy() }?.toMutableList()) }

    override fun search(keyword: String) = vm.searchServices(keyword)

    /**
     * Any result that is not a List gives null, and elements that are not ServiceProductBean are
     * dropped.
     */
    override fun toList(result: Any?) = (result as? List<*>)?.filterIsInstance<ServiceProductBean>()

    override fun add(item: ServiceProductBean) {
        // Rows are matched by productId. A new product goes in as a copy with count 1, so the
        // search row's bean is not shared; adding it again takes that count from 1 to 2.
        val old = picked.data.find { it.productId == item.productId }
        if (old == null) picked.data.add(item.copy(count = 1)) else old.count++
    }

    override fun save() {
        val list = ServiceProductListBean(picked.data)
        ProductCacheHolder.setServiceProduct(list)
        // callingActivity is non-null only when this screen was started for a result. In that case
        // the list goes only to ProductCacheHolder.
        if (callingActivity == null) RecipeStore.setServiceProduct(list)
        finish()
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, AddTreatmentServerActivity::class.java))
        }
    }
}
