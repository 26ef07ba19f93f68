/*
 * Referral requests, each returning BaseViewModel.request's result for the caller to observe.
 */
package lib.shared.core.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class ReferralViewModel : BaseViewModel() {
    /**
     * The caller's map goes through buildParams as is.
     */
    fun createReferralOrder(body: HashMap<String, Any?>) = request({ doctorApi().addReferral(buildParams(body)) })

    /**
     * 20 per page, the same as getReferralList.
     */
    fun getSuggestionList(page: Int) =
        request({ doctorApi().getReferralSuggestionPage(buildParams("pageNo" to page, "pageSize" to 20)) })

    fun getReferralList(page: Int, searchText: String) = request({
        doctorApi().getReferralPage(buildParams("pageNo" to page, "pageSize" to 20, "searchText" to searchText))
    })

    fun getReferralDetail(id: String?) = request({ doctorApi().getReferralDetail(buildParams("id" to id)) })
}
