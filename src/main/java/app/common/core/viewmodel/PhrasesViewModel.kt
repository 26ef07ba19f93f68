/*
 * Wraps the common-phrase calls of DoctorApi (titles, add, list, update, delete) as one-shot
 * LiveData through request.
 */
package app.common.core.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class PhrasesViewModel : BaseViewModel() {
    fun getPhraseTitles() = request({ doctorApi().listCommonPhraseTitles() })

    fun addPhrase(content: String, titleId: String) =
        request({ doctorApi().addCommonPhrase(buildParams("content" to content, "titleId" to titleId)) })

    /** The first 100 phrases of a title. */
    fun getPhrases(titleId: String) =
        request({ doctorApi().listCommonPhrases(buildParams("titleId" to titleId, "pageNo" to 1, "pageSize" to 100)) })

    /**
     * id picks which phrase the content and titleId are sent for.
     */
    fun updatePhrase(id: String, content: String, titleId: String) = request({
        doctorApi().updateCommonPhrase(buildParams("id" to id, "content" to content, "titleId" to titleId))
    })

    /**
     * The id goes straight to the API, not through buildParams.
     */
    fun deletePhrase(id: String?) = request({ doctorApi().deleteCommonPhrase(id) })
}
