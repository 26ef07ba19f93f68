package com.bridavo.doctor.ui.referral

import com.bridavo.doctor.bean.referral.ReferralSuggestionBean

/** The suggestion picked in ReferralSuggestBottomPopupView. */
interface ReferralSuggestSelectListener {
    /**
     * Called with the bean of the tapped row, just before the popup dismisses.
     */
    fun selectRecipeMode(referralSuggestion: ReferralSuggestionBean?)
}
