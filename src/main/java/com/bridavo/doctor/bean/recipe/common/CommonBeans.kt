package com.bridavo.doctor.bean.recipe.common

/** A category of common drug amounts. */
data class CommonDrugTypeBean(var id: Int? = null, var typeName: String? = null)

// Beans of DoctorApi whose fields no code reads.
class CommonRecipeDetailBean
