/*
 * Requests to list, read and submit feedback through BaseViewModel.request.
 */
package core.common.app.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class FeedbackViewModel : BaseViewModel() {
    /**
     * Pages hold 20 entries, and page is sent as pageNo.
     */
    fun getFeedbackList(page: Int) = request({ doctorApi().listFeedbacks(buildParams("pageNo" to page, "pageSize" to 20)) })

    fun getFeedbackDetail(id: String?) = request({ doctorApi().getFeedbackDetail(id) })

    /**
     * img is passed to buildParams as a list of strings.
     */
    fun addFeedback(moldName: String, description: String, img: List<String>) = request({
        doctorApi().addFeedback(buildParams("moldName" to moldName, "description" to description, "img" to img))
    })
}
