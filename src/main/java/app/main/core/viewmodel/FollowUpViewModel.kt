package app.main.core.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

/** Care reminders (关心提醒); add and delete emit true on success. */
class FollowUpViewModel : BaseViewModel() {
    fun addRemind(content: String) = request({ doctorApi().addFollowCare(buildParams("content" to content)) })

    fun deleteRemind(id: String) = request({ doctorApi().deleteFollowCare(buildParams("id" to id)) })

    fun getRemindList(page: Int) = request({ doctorApi().listFollowCares(buildParams("pageNo" to page, "pageSize" to 20)) })
}
