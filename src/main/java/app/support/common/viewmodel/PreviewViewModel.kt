package app.support.common.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi
import app.doctor.core.ui.recipe.RecipeStore

class PreviewViewModel : BaseViewModel() {
    /** The service-order body, read from the recipe store. */
    fun serviceParams(): HashMap<String, Any?> = RecipeStore.orderParams().apply {
        put("product", RecipeStore.getServiceProduct()?.productList?.map {
            mapOf("productId" to it.productId, "productName" to it.productName, "num" to it.count)
        })
    }

    /** Emits the new order id (an Int). */
    fun submitService(params: HashMap<String, Any?>) = request({ doctorApi().createTreatmentOrder(buildParams(params)) })
}
