/*
 * Shows a screen-wide attached popup with one entry that toggles whether a consultation room is
 * pinned; the label reflects the isTop value passed in. A debounced tap runs onClick and then
 * dismisses. The popup never changes the pinned state itself, which is left to onClick.
 */
package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.example.sodoctor.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.bridavo.doctor.databinding.PopupTopSetBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator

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
        return ScreenUtils.getScreenWidth()
    }

    override fun getImplLayoutId() = R.layout.popup_top_set

    private fun onTopClick(v: View) {
        // Repeated taps within the debounce window are dropped, so onClick runs at most once per
        // window and dismiss() is skipped for those taps.
        if (!DebouncingUtils.isValid(v)) return
        onClick?.invoke()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvToTop.run {
            text = if (isTop) "取消置顶" else "置顶该诊室"
            setOnClickListener { onTopClick(it) }
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(
            popupContentView, animationDuration,
            PopupAnimation.ScaleAlphaFromCenter
        )
    }


}
