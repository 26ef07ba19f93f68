/*
 * Centered popup that renders the instructions string as HTML and closes from its close icon; its
 * height is capped at 80% of the screen.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.content.Context
import android.text.Html
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView
import com.bridavo.doctor.databinding.PopupViewDispensatoryXiBinding
import lib.common.base.util.ScreenMetrics

class InstructionsXiPopupView(context: Context, private val instructions: String) :
    CenterPopupView(context) {
    private val viewBinding by lazy {
        PopupViewDispensatoryXiBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // Html.fromHtml turns the markup into styled text, so tags in instructions are applied
        // rather than shown literally.
        viewBinding.tvInstruction.text = Html.fromHtml(instructions)
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxHeight(): Int {
        return (ScreenMetrics.getScreenHeight() * 0.8).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_dispensatory_xi
    }
}
