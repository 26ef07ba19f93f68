/*
 * Bottom sheet listing payment methods by payName; tapping one passes that bean to onSelect and
 * dismisses, while the cancel button dismisses without calling onSelect.
 */
package com.bridavo.doctor.ui.recipe.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.his.PayMethodBean
import com.bridavo.doctor.databinding.PopupPayMethodBinding
import lib.app.base.util.decoration.LineItemDecoration
import lib.common.base.util.ColorHelper

class PayMethodPopupView(
    content: Context,
    private val payMethods: List<PayMethodBean>?,
    private val onSelect: (PayMethodBean) -> Unit
) :
    BottomPopupView(content) {
    /**
     * Bound lazily since popupImplView exists only after the sheet's layout is inflated, so it is
     * first used inside onCreate.
     */
    private val viewBinding by lazy {
        PopupPayMethodBinding.bind(popupImplView)
    }
    private val adapterPayMethod by lazy {
        PayMethodAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.rvPayMethod.run {
            addItemDecoration(LineItemDecoration(1f, ColorHelper.getColor(R.color.color_f1f1f1)))
            adapter = adapterPayMethod
        }
        adapterPayMethod.setNewData(payMethods)
        adapterPayMethod.setOnItemClickListener { _, _, i ->
            adapterPayMethod.getItem(i)?.let {
                onSelect.invoke(it)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_pay_method

    inner class PayMethodAdapter :
        BaseQuickAdapter<PayMethodBean, BaseViewHolder>(R.layout.adapter_bottom_list) {
        override fun convert(helper: BaseViewHolder, item: PayMethodBean?) {
            // A null item or null payName reaches setText as null, and the row shows no name.
            helper.setText(R.id.tv_name, item?.payName)
        }
    }
}
