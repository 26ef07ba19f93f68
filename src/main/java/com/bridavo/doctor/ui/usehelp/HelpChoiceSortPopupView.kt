package com.bridavo.doctor.ui.usehelp

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.impl.PartShadowPopupView
import com.bridavo.doctor.bean.help.HelpSortListBean
import com.blankj.utilcode.util.ScreenUtils

/**
 * description: 部分阴影弹出层
 */
class HelpChoiceSortPopupView(
    context: Context,
    private val sortList: List<HelpSortListBean>?,
    private val clickListener: (item: HelpSortListBean) -> Unit
) :
    PartShadowPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_view_recycler_view
    }

    /**
     * Caps the popup at 60% of ScreenUtils.getAppScreenHeight(), truncated to an Int.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 0.6f).toInt()
    }

    private val choiceAdapter: ChoiceSortAdapter by lazy { ChoiceSortAdapter() }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_content).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = choiceAdapter
        }
        // getItem can return null for a position with no item, so clickListener and dismiss() run only
        // for an existing item, and the listener always runs before dismiss().
        choiceAdapter.setOnItemClickListener { _, _, position ->
            choiceAdapter.getItem(position)?.also {
                clickListener(it)
                dismiss()
            }
        }
        choiceAdapter.setNewData(sortList)
    }

    inner class ChoiceSortAdapter :
        BaseQuickAdapter<HelpSortListBean, BaseViewHolder>(R.layout.popup_view_recycler_view_select_item) {
        override fun convert(helper: BaseViewHolder, item: HelpSortListBean?) {
            helper.setText(R.id.tv_item, item?.sortName)
        }
    }
}
