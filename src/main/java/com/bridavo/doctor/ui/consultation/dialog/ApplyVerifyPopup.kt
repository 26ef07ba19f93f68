package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView
import com.bridavo.doctor.databinding.PopupApplyVerifyBinding
import app.base.common.util.ToastUtil

/**
 * 会诊-申请加入
 */
class ApplyVerifyPopup(
    context: Context,
    private val onApply: ((reason: String) -> Unit)?,
) : CenterPopupView(context) {
    /**
     * Bound on first access, which happens in onCreate() once the layout from getImplLayoutId is in
     * place.
     */
    private val viewBinding by lazy {
        PopupApplyVerifyBinding.bind(popupImplView)
    }

    override fun getImplLayoutId() = R.layout.popup_apply_verify

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onSendClick(v: View) {
        val reason = viewBinding.etApplyReason.text.trim().toString()
        // The text is trimmed first, so whitespace-only input counts as empty: a toast is shown
        // and onApply is not called.
        if (reason.isBlank()) {
            ToastUtil.show("请填写申请原因")
            return
        }
        // onApply gets the trimmed reason; a null callback is skipped and dismiss() still runs.
        onApply?.invoke(reason)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        viewBinding.tvSend.setOnClickListener { onSendClick(it) }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        KeyboardUtils.hideSoftInput(viewBinding.etApplyReason)
    }
}
