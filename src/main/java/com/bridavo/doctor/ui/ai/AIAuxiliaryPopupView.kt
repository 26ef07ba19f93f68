package com.bridavo.doctor.ui.ai

import android.content.Context
import com.bridavo.doctor.databinding.PopupAiAuxiliaryBinding
import com.example.sodoctor.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** Shows the chief complaint it is given (read anew at each show) for the outside AI service, and a close button. */
class AIAuxiliaryPopupView(context: Context, private val chiefComplaint: () -> String) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_ai_auxiliary

    override fun show(): BasePopupView = super.show().also {
        PopupAiAuxiliaryBinding.bind(popupImplView).run {
            tvChiefComplaint.text = chiefComplaint()
            tvClose.setOnClickListener { dismiss() }
        }
    }
}
