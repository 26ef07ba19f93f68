/*
 * Applies the reply of updateLastOrg for RecipePreviewActivity. A result of true saves the chosen
 * organization code, posts OrgChangeEvent and starts MainActivity with 0. A false or null result
 * shows the bean's errMsg as a toast, and a null bean shows nothing.
 */
package com.bridavo.doctor.ui.recipe

import app.doctor.core.manager.UserManager
import app.common.core.util.EventBusHelper
import app.base.common.util.ToastUtil
import com.bridavo.doctor.bean.event.org.OrgChangeEvent
import com.bridavo.doctor.bean.org.ChangeOrgInfo
import com.bridavo.doctor.bean.org.UpdateLastOrgBean
import com.bridavo.doctor.ui.main.MainActivity

internal class OrgUpdateCallback(
    private val activity: RecipePreviewActivity,
    private val info: ChangeOrgInfo,
) : (UpdateLastOrgBean?) -> Unit {
    override fun invoke(bean: UpdateLastOrgBean?) {
        if (bean != null) {
            if (bean.result == true) {
                UserManager.instance.saveOrgCode(info.organizationCode)
                EventBusHelper.instance.post(OrgChangeEvent())
                MainActivity.start(activity, 0)
            } else {
                ToastUtil.show(bean.errMsg)
            }
        }
        // Runs on every path, null included, so the loading shown by switchOrg() is always cleared.
        activity.hideLoading()
    }
}
