package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.example.sodoctor.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.bridavo.doctor.databinding.PopupTopSetBinding
import g.c.a.d.f0
import g.c.a.d.j_2
import g.m.b.f.c_2
import g.m.b.f.e_2

/**
 * 诊室置顶设置
 */
class TopSetPopupView(
    context: Context,
    private val isTop: Boolean,
    val onClick: (() -> Unit)?
) : AttachPopupView(context) {
    private val viewBinding by lazy {
        PopupTopSetBinding.bind(popupImplView)
    }

    override fun getPopupWidth(): Int {
        return f0.d()
    }

    override fun getImplLayoutId() = R.layout.popup_top_set

    private fun onTopClick(v: View) {
        // Rejected taps leave the popup open; onClick has no argument, so the caller pins or
        // unpins.
        if (!j_2.b(v)) return
        onClick?.invoke()
        s()
    }

    override fun F() {
        super.F()
        viewBinding.tvToTop.run {
            // isTop is fixed at construction, so the label only changes if a new popup is built
            // with the new state.
            text = if (isTop) "取消置顶" else "置顶该诊室"
            setOnClickListener { onTopClick(it) }
        }
    }

    override fun getPopupAnimator(): c_2 {
        return e_2(
            popupContentView, animationDuration,
            PopupAnimation.ScaleAlphaFromCenter
        )
    }


}
