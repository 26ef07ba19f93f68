package com.bridavo.doctor.ui.recipe.zhong

import app.doctor.core.ui.recipe.RecipeStore
import app.support.common.data.cache.ProductCacheHolder
import com.bridavo.doctor.bean.recipe.DrugSearchBean
import com.bridavo.doctor.bean.recipe.DrugUserZYBean
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.ui.recipe.AddItemsActivity
import com.bridavo.doctor.ui.recipe.adapter.zhong.WriteDrugsZYAdapter

/** Adds herbs (KL/YP) with the form's default usage: checked and priced, then stored. */
class AddDrugZYActivity : AddItemsActivity<DrugZYBean>() {
    /** A type picked in SelectDrugsTypeZhongActivity (jiXing code 4 饮片, 5 中成药) wins over the recipe's. */
    private val dosageForm by lazy {
        when (ProductCacheHolder.getJiXingCode()) { 4 -> "YP"; 5 -> "CY"; else -> RecipeStore.getRecipeType() }
    }
    private var usage: DrugUserZYBean? = RecipeStore.usage()
    override val pageTitle = "添加中药"
    override val results = WriteDrugsZYAdapter()
    /** Opened from the type picker (a jiXing code is set) it starts from the holder's cached drugs, else from the recipe's. */
    override val picked = WriteDrugsZYAdapter().apply {
        setNewData(if (ProductCacheHolder.getJiXingCode() == null) RecipeStore.drugZyList()?.drugList else ProductCacheHolder.getCachedDrugs())
    }

    override fun initData() {
        super.initData()
        if (usage == null && dosageForm != "CY") vm.zyUsage(dosageForm).observe(this) { usage = it as? DrugUserZYBean }
    }

    override fun search(keyword: String) = vm.searchZy(keyword, dosageForm)

    override fun toList(result: Any?) = (result as? DrugSearchBean<*>)?.drugList?.filterIsInstance<DrugZYBean>()

    override fun add(item: DrugZYBean) {
        val old = picked.data.find { it.pharmacopoeiaId == item.pharmacopoeiaId }
        if (old == null) picked.data.add(item.copy(quantity = "1"))
        else old.quantity = ((old.quantity?.toIntOrNull() ?: 0) + 1).toString()
    }

    override fun save() = checkAndSave(picked.data, dosageForm, usage?.number) {
        RecipeStore.setDrugZyList(DrugSearchBean(picked.data))
        RecipeStore.setUsage(usage)
    }
}
