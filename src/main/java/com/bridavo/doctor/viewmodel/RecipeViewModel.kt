/*
 * Recipe and prescription requests. Most methods return request(...) for the caller to observe.
 * The list fetch uses send and pushes its page into a held MutableLiveData instead, so every
 * observer of recipeListLiveData sees each refresh.
 */
package com.bridavo.doctor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.doctorApi
import app.main.core.model.PageResult
import com.bridavo.doctor.bean.recipe.FastRecipeListInfoBean

class RecipeViewModel : BaseViewModel() {
    /**
     * Only fetchRecipeList writes it. Outside code sees it only as read-only LiveData.
     */
    private val recipeList = MutableLiveData<PageResult<FastRecipeListInfoBean>?>()

    fun cancelRecipe(sheetId: String?) = request({ doctorApi().cancelPrescription(sheetId) })

    fun searchDiagnosisList(keyword: String, feeType: String) =
        request({ doctorApi().searchClinicalDiagnosis(buildParams("keyword" to keyword, "feeType" to feeType)) })

    fun getRecipeDetail(sheetId: String?) = request({ doctorApi().getFastRecipeDetail(sheetId) })

    /** Emits the page through recipeListLiveData, or null on failure. */
    fun fetchRecipeList(params: HashMap<String, Any?>) =
        send({ doctorApi().listFastRecipes(buildParams(params)) }) { recipeList.value = it?.data }

    /**
     * Returns the same instance each time, so observers added before or after a fetch share its
     * latest value.
     */
    fun recipeListLiveData(): LiveData<PageResult<FastRecipeListInfoBean>?> = recipeList

    /** Emits 1 when referral is on. */
    fun referralEnabled() = request({ doctorApi().getReferralStatus() })

    fun getPrescriptionDetail(sheetId: String?) = request({ doctorApi().getPrescriptionDetail(sheetId) })

    /**
     * sheetNo goes into a params body, unlike the detail calls, which pass sheetId directly.
     */
    fun getLogistics(sheetNo: String?) = request({ doctorApi().getLogisticsBySheetNo(buildParams("sheetNo" to sheetNo)) })

    fun getEmrDetail(sheetNo: String?) = request({ doctorApi().getPrescriptionEmrDetail(buildParams("sheetNo" to sheetNo)) })
}
