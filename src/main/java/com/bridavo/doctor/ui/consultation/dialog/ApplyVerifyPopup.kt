package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView
import com.bridavo.doctor.databinding.PopupApplyVerifyBinding
import g.app.core.util.showToast

/**
 * 会诊-申请加入
 */
class ApplyVerifyPopup(
    context: Context,
    private val onApply: ((reason: String) -> Unit)?,
) : CenterPopupView(context) {
    /**
     * Bound on first access, which happens in F() once the layout from getImplLayoutId is in
     * place.
     */
    private val viewBinding by lazy {
        PopupApplyVerifyBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.popup_apply_verify

    private fun onCancelClick(v: View) {
        s()
    }

    private fun onSendClick(v: View) {
        val reason = viewBinding.etApplyReason.text.trim().toString()
        // The text is trimmed first, so whitespace-only input counts as empty: a toast is shown
        // and onApply is not called.
        if (reason.isBlank()) {
            "请填写申请原因".showToast()
            return
        }
        // onApply gets the trimmed reason; a null callback is skipped and s() still runs.
        onApply?.invoke(reason)
        s()
    }

    override fun F() {
        super.F()
        viewBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        viewBinding.tvSend.setOnClickListener { onSendClick(it) }
    }

    override fun u() {
        super.u()
        KeyboardUtils.j(viewBinding.etApplyReason)
    }
}
