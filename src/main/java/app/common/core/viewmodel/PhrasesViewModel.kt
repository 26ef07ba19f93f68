package app.common.core.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class PhrasesViewModel : BaseViewModel() {
    fun getPhraseTitles() = request({ doctorApi().listCommonPhraseTitles() })

    fun addPhrase(content: String, titleId: String) =
        request({ doctorApi().addCommonPhrase(buildParams("content" to content, "titleId" to titleId)) })
}
