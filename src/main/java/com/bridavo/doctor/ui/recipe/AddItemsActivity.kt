package com.bridavo.doctor.ui.recipe

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.base.common.util.ToastUtil
import app.base.doctorApi
import app.base.fetch
import app.client.core.AppConfig
import app.common.core.ext.setOnThrottledClick
import app.doctor.core.ui.recipe.RecipeStore
import app.support.common.data.cache.ProductCacheHolder
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.recipe.RecipePreviewPriceBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityAddItemsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The catalogue calls of the add pages. */
class AddItemsViewModel : BaseViewModel() {
    private fun orgCode() = RecipeStore.orgInfo()?.organizationCode ?: AppConfig.getOrgCode()

    fun searchXi(keyword: String) = request({ doctorApi().searchChineseMedicineInventory(keyword, orgCode()) })

    fun searchZy(keyword: String, dosageForm: String?) = request({
        doctorApi().searchZyMedicineInventory(buildParams(
            "keyword" to keyword, "dosageForm" to dosageForm, "organizationCode" to orgCode(), "jiXingCode" to ProductCacheHolder.getJiXingCode(),
        ))
    })

    fun zyUsage(dosageForm: String?) = request({ doctorApi().getZyUsage(dosageForm) })

    fun searchServices(keyword: String) = request({ doctorApi().searchServiceProducts(keyword, orgCode()) })

    /** Checks the drugs, then prices them (the body of the preview's price call): emits the RecipePreviewPriceBean, or the failure. */
    fun checkAndPrice(drugs: List<Any>, dosageForm: String?, number: String?) = liveData {
        val cy = dosageForm == "CY"
        val p = hashMapOf<String, Any>(
            "drugList" to drugs,
            "base" to buildParams("dosageForm" to dosageForm, "number" to number, "feeType" to RecipeStore.recipeInfo()?.feeTypeBean?.simpleName),
            "stakeholder" to buildParams("organizationId" to RecipeStore.getOrgId()),
        )
        val check = fetch({ if (cy) doctorApi().checkCyPrescription(p) else doctorApi().checkZyPrescription(p) })
        val price = if (check is BaseResponse<*>) fetch({ if (cy) doctorApi().calculateCyPrice(p) else doctorApi().calculateZyPrice(p) }) else check
        emit((price as? BaseResponse<*>)?.data ?: price)
    }
}

/**
 * A catalogue page: search, tap a result to add it (or one more of it), tap a picked row to drop
 * it, confirm to save and finish.
 */
abstract class AddItemsActivity<T> : BaseVBActivity<ActivityAddItemsBinding>() {
    protected val vm: AddItemsViewModel by viewModels()
    protected abstract val pageTitle: String
    protected abstract val results: BaseQuickAdapter<T, BaseViewHolder>
    protected abstract val picked: BaseQuickAdapter<T, BaseViewHolder>

    /** Emits the search result; toList picks the items out of it. */
    protected abstract fun search(keyword: String): LiveData<Any>
    protected abstract fun toList(result: Any?): List<T>?

    /** Adds item to picked.data, or one more of it. */
    protected abstract fun add(item: T)
    protected abstract fun save()

    override fun createBinding(inflater: LayoutInflater) = ActivityAddItemsBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setTitle(pageTitle)
        binding.titleBarView.setOnLeftBtnClickListener { finish() }
        binding.rvResult.adapter = results
        binding.rvPicked.adapter = picked
        results.setOnItemClickListener { _, _, i -> results.getItem(i)?.let { add(it); picked.notifyDataSetChanged() } }
        picked.setOnItemClickListener { _, _, i -> picked.remove(i) }
        setOnThrottledClick(binding.tvSearch, binding.tvConfirm) {
            if (it == binding.tvSearch) doSearch()
            else if (picked.data.isEmpty()) ToastUtil.show("请先添加")
            else save()
        }
    }

    override fun initData() = doSearch()

    private fun doSearch() {
        search(binding.etSearch.text.toString().trim()).observe(this) { results.setNewData(toList(it)?.toMutableList()) }
    }

    /** Checks and prices drugs; onPrice runs with the price, which is also stored, before the page finishes. */
    protected fun checkAndSave(drugs: List<Any>, dosageForm: String?, number: String?, onPrice: () -> Unit) {
        showLoading()
        vm.checkAndPrice(drugs, dosageForm, number).observe(this) {
            hideLoading()
            if (it is RecipePreviewPriceBean) {
                RecipeStore.setRecipePreviewPrice(it)
                onPrice()
                finish()
            }
        }
    }
}
