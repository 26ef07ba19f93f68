/*
 * Lists organisations by name and shows the flag on the row whose code equals UserSession's
 * current organisation code. A row's flag changes only when that row is bound again.
 */
package com.bridavo.doctor.ui.main.adapter

import app.UserSession
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R

/** Organisation names; the current one is flagged. */
class OrgListAdapter : BaseQuickAdapter<OrgInfoBean, BaseViewHolder>(R.layout.popup_view_recycler_view_select_item) {
    override fun convert(helper: BaseViewHolder, item: OrgInfoBean?) {
        helper.setText(R.id.tv_item, item?.organizationName)
            .setVisible(R.id.iv_select_flag, item?.organizationCode == UserSession.getOrganizationCode())
    }
}
