package app.doctor.common.helper

import app.dictionary.RecipeTypes
import app.doctor.core.ui.recipe.RecipeStore

object OrgCapabilities {
    /**
     * True when the recipe's org takes revisits only. The API gives no such flag per org, so the
     * scene of the recipe written for orgId decides, as in the referral twin: online ones are revisits.
     */
    fun supportsRevisit(orgId: Any?): Boolean = RecipeTypes.isRevisitOnly(RecipeStore.recipeType())
}
