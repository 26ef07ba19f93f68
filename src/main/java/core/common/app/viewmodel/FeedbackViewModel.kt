package core.common.app.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class FeedbackViewModel : BaseViewModel() {
    fun getFeedbackList(page: Int) = request({ doctorApi().listFeedbacks(buildParams("pageNo" to page, "pageSize" to 20)) })

    fun getFeedbackDetail(id: String?) = request({ doctorApi().getFeedbackDetail(id) })
}
