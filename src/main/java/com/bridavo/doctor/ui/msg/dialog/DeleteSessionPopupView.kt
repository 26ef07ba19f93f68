/*
 * Shows a full-screen-width popup that scales in from the centre and offers one delete action. A
 * click on the delete view that passes the debounce check runs the optional callback and then
 * dismisses the popup.
 */
package com.bridavo.doctor.ui.msg.dialog

import android.content.Context
import com.example.sodoctor.R
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.bridavo.doctor.databinding.PopupDeleteSessionBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.DebouncingUtils

class DeleteSessionPopupView(context: Context, val onClick: (() -> Unit)?) : AttachPopupView(context) {

    /**
     * The binding is created on first access, which here is in onCreate. It wraps whatever view
     * popupImplView holds at that moment.
     */
    private val viewBinding: PopupDeleteSessionBinding by lazy {
        PopupDeleteSessionBinding.bind(
            popupImplView
        )
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvDelete.setOnClickListener {
            // Ignore clicks rejected by the click check
            if (!DebouncingUtils.isValid(it)) return@setOnClickListener
            // The callback runs before dismiss, so it fires while the popup is still showing. With
            // a null callback the click only closes the popup.
            onClick?.invoke()
            dismiss()
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        return ScaleAlphaAnimator(popupContentView, animationDuration, PopupAnimation.ScaleAlphaFromCenter)
    }

    override fun getPopupWidth() = ScreenUtils.getScreenWidth()

    override fun getImplLayoutId() = R.layout.popup_delete_session
}
