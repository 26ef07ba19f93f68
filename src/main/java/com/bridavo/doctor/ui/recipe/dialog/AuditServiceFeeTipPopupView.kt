/*
 * Shows the given tip text in a popup attached to an anchor view; the text is bound in onCreate,
 * after the popup's layout exists.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.content.Context
import com.example.sodoctor.R
import com.lxj.xpopup.core.AttachPopupView
import com.bridavo.doctor.databinding.PopupViewAuditServiceFeeTipBinding
import lib.common.base.util.ScreenMetrics

class AuditServiceFeeTipPopupView(context: Context, private val tipContent: String?) :
    AttachPopupView(context) {
    private val viewBinding by lazy {
        PopupViewAuditServiceFeeTipBinding.bind(popupImplView)
    }


    override fun onCreate() {
        super.onCreate()
        viewBinding.tvTipContent.text = tipContent
    }

    override fun getMaxWidth(): Int {
        // A 1080 px wide screen gives 648 px; toInt drops any fraction.
        return (ScreenMetrics.screenWidth() * 0.6).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_audit_service_fee_tip
    }
}
