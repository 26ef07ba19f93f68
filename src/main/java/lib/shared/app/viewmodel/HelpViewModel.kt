/*
 * Fetches one help entry by numeric id through BaseViewModel.request.
 */
package lib.shared.app.viewmodel

import app.base.BaseViewModel
import app.base.doctorApi

class HelpViewModel : BaseViewModel() {
    fun getHelpDetail(id: Int) = request({ doctorApi().getHelpDetail(id) })
}
