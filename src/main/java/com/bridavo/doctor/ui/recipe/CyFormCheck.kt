/*
 * Reports whether RecipeStore's current recipe type is exactly "CY", reading it anew on each
 * invocation.
 */
package com.bridavo.doctor.ui.recipe

import app.doctor.core.ui.recipe.RecipeStore

internal object CyFormCheck : () -> Boolean {
    override fun invoke(): Boolean = "CY" == RecipeStore.instance.getRecipeType()
}
