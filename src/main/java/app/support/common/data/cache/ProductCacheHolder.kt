package app.support.common.data.cache

import app.doctor.core.ui.recipe.RecipeStore
import com.bridavo.doctor.bean.recipe.DrugSearchBean
import com.bridavo.doctor.bean.recipe.DrugZYBean
import com.bridavo.doctor.bean.recipe.ServiceProductListBean

/** What the add pages are editing before it goes into the recipe store. */
object ProductCacheHolder {
    private var serviceProduct: ServiceProductListBean? = null
    private var jiXingCode: Int? = null
    private var cachedData: Any? = null

    fun setServiceProduct(list: ServiceProductListBean?) {
        serviceProduct = list
    }

    fun getServiceProductList() = serviceProduct

    /** "classical" while the recipe holds a classical programme (invoked from PlatformRecipeDetailActivity). */
    fun getDosageType() = "classical".takeIf { RecipeStore.programmeId() != null }

    /** 4 中药饮片, 5 中成药. */
    fun setJiXingCode(code: Int) {
        jiXingCode = code
    }

    fun getJiXingCode() = jiXingCode

    fun setCachedData(data: Any?) {
        cachedData = data
    }

    /** The herbs an add page opened from SelectDrugsTypeZhongActivity starts from (that picker empties them). */
    fun getCachedDrugs() = (cachedData as? DrugSearchBean<*>)?.drugList?.filterIsInstanceTo(mutableListOf<DrugZYBean>())

    /** Empties the editor; the dosage type follows the recipe store. */
    fun reset() {
        serviceProduct = null
        jiXingCode = null
        cachedData = null
    }

    fun clear() = reset()
}
