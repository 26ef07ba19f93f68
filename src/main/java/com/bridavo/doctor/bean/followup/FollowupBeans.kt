package com.bridavo.doctor.bean.followup

/** A care reminder. */
data class FollowCareListBean(var id: Int? = null, var content: String? = null, var createTime: String? = null)

// Beans of DoctorApi whose fields no code reads.
class ArticleListBean
class FeedbackListBean
class FollowGetGroupBean
class FollowListBean
class FollowPatientGroupListBean
class FollowTemplateListBean
class FollowupTemplateDetailBean
class IsNewFollowUpBean
class PlanDetailBean
class PlanListBean
class ReviewListBean
