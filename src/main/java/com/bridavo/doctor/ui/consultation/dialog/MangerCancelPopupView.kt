package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.example.sodoctor.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.bridavo.doctor.databinding.PopupManageCancelBinding
import g.c.a.d.f0
import g.c.a.d.j_2
import g.m.b.f.c_2
import g.m.b.f.e_2

/**
 * 房间管理-取消管理
 */
class MangerCancelPopupView(
    context: Context,
    val onClick: (() -> Unit)?
) : AttachPopupView(context) {
    private val viewBinding by lazy {
        PopupManageCancelBinding.bind(popupImplView)
    }

    override fun getPopupWidth(): Int {
        return f0.d()
    }

    override fun getImplLayoutId() = R.layout.popup_manage_cancel

    private fun onCancelClick(v: View) {
        // Returns early when j_2.b(v) is false, so onClick and s() are both skipped for that tap.
        if (!j_2.b(v)) return
        onClick?.invoke()
        s()
    }

    override fun F() {
        super.F()
        // onClick takes no argument; the caller decides what cancelling management means.
        viewBinding.tvCancelManage.setOnClickListener { onCancelClick(it) }
    }

    override fun getPopupAnimator(): c_2 {
        return e_2(
            popupContentView, animationDuration,
            PopupAnimation.ScaleAlphaFromCenter
        )
    }


}
