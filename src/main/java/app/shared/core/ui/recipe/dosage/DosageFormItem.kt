package app.shared.core.ui.recipe.dosage

/** A dosage-form filter: code (CY, KL, YP, "" for all) and its name. */
data class DosageFormItem(val code: String, val name: String)
