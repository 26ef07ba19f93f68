package com.bridavo.doctor.bean.recipe.history

// Beans of DoctorApi whose fields no code reads.
class HistoryRecipeBean
