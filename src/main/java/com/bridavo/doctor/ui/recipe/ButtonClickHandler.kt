/*
 * Routes clicks from the preview's two buttons: edit closes the activity, sign starts
 * checkOrgAndSign; views are matched by equality and any other view is ignored.
 */
package com.bridavo.doctor.ui.recipe

import android.view.View
import com.bridavo.doctor.databinding.ActivityRecipePreviewBinding

internal class ButtonClickHandler(
    private val binding: ActivityRecipePreviewBinding,
    private val activity: RecipePreviewActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (v) {
            binding.tvEdit -> activity.finish()
            binding.tvSign -> activity.checkOrgAndSign()
        }
    }
}
