package com.bridavo.doctor.ui.recipe.commonrecipe

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.ui.recipe.dosage.DosageFormItem
import com.example.sodoctor.R
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * A type of 1 shows only the Chinese-medicine forms. Any other value shows the full list.
 */
class DosageFormSelectPopupView(
    context: Context,
    val type: Int,
    private val clickListener: (DosageFormItem) -> Boolean
) :
    PartShadowPopupView(context) {

    companion object {
        @JvmField
        val allFormItems = listOf(
            DosageFormItem("", "全部"),
            DosageFormItem("CY", "西药/中成药"),
            DosageFormItem("YP", "中药饮片"),
            DosageFormItem("KL", "中药颗粒")
        )
        @JvmField
        val chineseFormItems = listOf(
            DosageFormItem("", "全部类型"),
            DosageFormItem("KL", "中药颗粒"),
            DosageFormItem("YP", "中药饮片")
        )
    }

    private val dosageFormSelectAdapter by lazy {
        DosageFormSelectAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_content).run {
            layoutManager = LinearLayoutManager(context)
            adapter = dosageFormSelectAdapter
        }
        dosageFormSelectAdapter.apply {
            // Null items are skipped, so a click on a position with no item neither notifies the
            // listener nor calls dismiss().
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (null != item) {
                    // The Boolean returned by the listener is not read. dismiss() runs after every
                    // non-null click.
                    clickListener.invoke(item)
                    dismiss()
                }
            }
            // The list is chosen each time onCreate() runs, from the type fixed at construction.
            setNewData(if (1 == type) chineseFormItems else allFormItems)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_view_recycler_view
}
