/*
 * Sets up AddItemsActivity for the CY recipe type. Picks start from RecipeStore's drug list,
 * search goes through vm.searchXi, and adding an item again bumps its string quantity. Save calls
 * checkAndSave with type CY and no usage number; the write to RecipeStore is in the callback
 * passed to it.
 */
package com.bridavo.doctor.ui.recipe.xi

import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.bean.recipe.DrugSearchBean
import com.bridavo.doctor.bean.recipe.DrugXiDetailBean
import com.bridavo.doctor.ui.recipe.AddItemsActivity
import com.bridavo.doctor.ui.recipe.adapter.WriteDrugsXiAdapter

/** Adds CY drugs (西药/中成药) to the recipe: checked and priced, then stored. */
class AddDrugXiActivity : AddItemsActivity<DrugXiDetailBean>() {
    override val pageTitle = "添加西药/中成药"
    override val results = WriteDrugsXiAdapter()
    override val picked = WriteDrugsXiAdapter().apply { setNewData(RecipeStore.drugXiList()?.drugList) }

    override fun search(keyword: String) = vm.searchXi(keyword)

    /**
     * Only a DrugSearchBean result is read, and anything else gives null.
     */
    override fun toList(result: Any?) = (result as? DrugSearchBean<*>)?.drugList?.filterIsInstance<DrugXiDetailBean>()

    override fun add(item: DrugXiDetailBean) {
        // Rows are matched by pharmacopoeiaId. quantity is a String, and a null or non-numeric
        // value counts as 0, so "3" becomes "4" and "" becomes "1".
        val old = picked.data.find { it.pharmacopoeiaId == item.pharmacopoeiaId }
        if (old == null) picked.data.add(item.copy(quantity = "1"))
        else old.quantity = ((old.quantity?.toIntOrNull() ?: 0) + 1).toString()
    }

    /**
     * The third argument is null because CY drugs carry no usage number here.
     */
    override fun save() = checkAndSave(picked.data, "CY", null) { RecipeStore.setDrugXiList(DrugSearchBean(picked.data)) }
}
