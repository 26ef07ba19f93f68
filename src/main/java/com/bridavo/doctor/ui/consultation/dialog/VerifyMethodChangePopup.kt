/*
 * Shows a bottom sheet of join-review options. All four buttons, including cancel, share one
 * debounced handler, which maps the tapped view to a type code for onClick and then dismisses.
 */
package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.databinding.PopupVerifyMethodChangeBinding
import com.blankj.utilcode.util.DebouncingUtils

class VerifyMethodChangePopup(
    context: Context,
    val onClick: ((type: Int) -> Unit)?
) : BottomPopupView(context) {
    private val viewBinding by lazy {
        PopupVerifyMethodChangeBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.popup_verify_method_change


    private fun onOptionClick(v: View) {
        if (!DebouncingUtils.isValid(v)) return
        // 回调的审核方式: 1 自动审核, 2 禁止加入, 3 管理员审核
        when (v) {
            viewBinding.tvMangerVerify -> onClick?.invoke(3)
            viewBinding.tvAutoVerify -> onClick?.invoke(1)
            viewBinding.tvForbidJoin -> onClick?.invoke(2)
        }
        // tvCancel matches no branch of the when, so it reaches dismiss() without invoking onClick.
        dismiss()
    }

    /**
     * Gives every passed view the same listener; a view added here without a matching when branch
     * only dismisses.
     */
    private fun setOnClick(vararg views: View) {
        views.forEach { it.setOnClickListener { v -> onOptionClick(v) } }
    }

    override fun onCreate() {
        super.onCreate()
        setOnClick(
            viewBinding.tvAutoVerify,
            viewBinding.tvMangerVerify,
            viewBinding.tvForbidJoin,
            viewBinding.tvCancel
        )
    }


}
