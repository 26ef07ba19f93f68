/*
 * Sends prescription requests through doctorApi: the note header, the price and the submission.
 * buildSignParams copies the draft from RecipeStore into orderParams(). The price call picks a CY
 * or other endpoint from a flag; the submit call picks one from the stored recipe type.
 */
package app.doctor.core.ui.recipe.model

import app.base.BaseViewModel
import app.base.doctorApi
import app.doctor.core.ui.recipe.RecipeStore

class PrescriptionViewModel : BaseViewModel() {
    fun fetchPresNote(payload: HashMap<String, Any?>) =
        request({ doctorApi().getPrescriptionHeader(buildParams(payload)) })

    /**
     * params go to the API as given, without buildParams.
     */
    fun fetchPrice(params: HashMap<String, Any>, isCy: Boolean) =
        request({ if (isCy) doctorApi().calculateCyPrice(params) else doctorApi().calculateZyPrice(params) })

    /** The submit body, read from the recipe store. */
    fun buildSignParams(): HashMap<String, Any?> = RecipeStore.run {
        orderParams().apply {
            put("dosageForm", getRecipeType())
            // A CY recipe sends drugs(); any other sends the herbal list, which is null when
            // drugZyList() is null.
            put("drugList", if (getRecipeType() == "CY") drugs() else drugZyList()?.drugList)
            put("usage", usage())
            put("tisanesNote", tisanesNote())
            put("processMethodId", processMethod()?.processId)
            put("programmeId", programmeId())
            put("programmeType", programmeType())
            put("pharmacyType", pharmacyType())
            put("isMgbz", isMgbz())
        }
    }

    /** Emits the new recipe id (a String). */
    fun submitRecipe(params: HashMap<String, Any?>) = request({
        if (RecipeStore.getRecipeType() == "CY") doctorApi().submitChinesePrescription(buildParams(params))
        else doctorApi().submitZyPrescription(buildParams(params))
    })
}
