package com.bridavo.doctor.bean.event.recipe

import com.bridavo.doctor.bean.event.IEventBusEvent

/** The diagnoses were chosen; entrance names the form that asked (WriteRecipe, Referral). */
class CompleteClinicalDiagnosisEvent(val entrance: String?) : IEventBusEvent

class PlatformRecipeCollectEvent(val recipeId: String, val isCollect: Boolean) : IEventBusEvent

class PlatformRecipeListRefreshEvent : IEventBusEvent

class RecipeCancelEvent(val sheetId: String?) : IEventBusEvent

class RecipePayResultEvent(val sheetId: String?, val payMethod: String?) : IEventBusEvent

class RecipeSuccessEvent : IEventBusEvent
