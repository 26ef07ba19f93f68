/*
 * Shows a bottom sheet listing the caller's BottomListItem entries by label, plus a cancel button.
 * onCreate attaches the adapter, a divider decoration and the item click listener, then loads the
 * list. A tap on an item hands that item to onClick and closes the sheet, while cancel only closes
 * it.
 */
package com.bridavo.doctor.ui.consultation.dialog

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.databinding.PopupRoomBottomListBinding
import g.app.core.ui.consult.model.BottomListItem
import lib.app.base.util.decoration.LineItemDecoration
import com.blankj.utilcode.util.ColorUtils

/**
 *  房间管理-底部列表
 */
class RoomBottomListPopup(
    context: Context,
    val list: List<BottomListItem>,
    val onClick: ((BottomListItem) -> Unit)?
) : BottomPopupView(context) {
    private val viewBinding by lazy {
        PopupRoomBottomListBinding.bind(popupImplView)
    }

    /**
     * Lazy so onCreate() and onItemClick work on the same adapter instance.
     */
    private val listAdapter by lazy { BottomListAdapter() }

    override fun getImplLayoutId() = R.layout.popup_room_bottom_list

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // getItem yields null for a position outside the data; then onClick is skipped, but dismiss()
        // still runs for any tap.
        listAdapter.getItem(position)?.let { onClick?.invoke(it) }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        viewBinding.rvList.run {
            adapter = listAdapter
            addItemDecoration(LineItemDecoration(0.5f, ColorUtils.getColor(R.color.color_f1f1f1)))
        }
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // Data is set last, after the adapter and the listener are attached, so the first layout
        // already shows the items and handles their clicks.
        listAdapter.setNewData(list)
    }

    /**
     * Inner class, so it shares the popup's resources; each row inflates
     * popup_room_bottom_list_item.
     */
    inner class BottomListAdapter :
        BaseQuickAdapter<BottomListItem, BaseViewHolder>(R.layout.popup_room_bottom_list_item) {
        /**
         * A null item leaves the row's text as inflated from the layout; otherwise tv_item shows
         * getLabel().
         */
        override fun convert(holder: BaseViewHolder, item: BottomListItem?) {
            if (item != null) {
                holder.setText(R.id.tv_item, item.getLabel())
            }
        }
    }
}
