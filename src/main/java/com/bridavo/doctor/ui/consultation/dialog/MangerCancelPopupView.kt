/*
 * Shows a screen-wide attached popup with a single cancel-management entry; a tap runs the
 * caller's onClick and then closes the popup. onCreate wires the click listener through the lazily
 * bound layout, and the default entrance animation is replaced by a scale-and-alpha animation from
 * the center.
 */
package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.example.sodoctor.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.bridavo.doctor.databinding.PopupManageCancelBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator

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

    /**
     * Returns the full screen width, so the popup spans the whole screen horizontally.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getImplLayoutId() = R.layout.popup_manage_cancel

    private fun onCancelClick(v: View) {
        // Returns early when DebouncingUtils.isValid(v) is false, so onClick and dismiss() are both skipped for that tap.
        if (!DebouncingUtils.isValid(v)) return
        onClick?.invoke()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvCancelManage.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Keeps the popup's own animationDuration, so only the style of the animation changes.
     */
    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(
            popupContentView, animationDuration,
            PopupAnimation.ScaleAlphaFromCenter
        )
    }


}
