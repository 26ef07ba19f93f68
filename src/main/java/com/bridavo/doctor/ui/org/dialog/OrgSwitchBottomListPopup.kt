/*
 * Shows a bottom sheet from which the user picks an organization, with its height capped to part
 * of the screen. Only the first five entries of the given list go into the adapter. When the list
 * is longer, a "more" control appears that closes the sheet and opens OrgChangeActivity on the top
 * activity. Tapping a row passes that row's bean to the optional callback and then always
 * dismisses, even if no item was found at that position.
 */
package com.bridavo.doctor.ui.org.dialog

import android.content.Context
import android.view.View
import lib.app.base.util.decoration.LineItemDecoration
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.org.OrgInfoBean
import com.bridavo.doctor.databinding.PopupViewOrgSwitchBottomBinding
import com.bridavo.doctor.ui.main.OrgChangeActivity
import com.bridavo.doctor.ui.main.adapter.OrgListAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ColorUtils
import kotlin.math.roundToInt

class OrgSwitchBottomListPopup(
    context: Context,
    val list: List<OrgInfoBean>,
    val onClick: ((OrgInfoBean) -> Unit)?
) : BottomPopupView(context) {

    private val listAdapter: OrgListAdapter by lazy { OrgListAdapter() }
    private val viewBinding: PopupViewOrgSwitchBottomBinding by lazy {
        PopupViewOrgSwitchBottomBinding.bind(
            popupImplView
        )
    }


    override fun onCreate() {
        super.onCreate()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.flMore.run {
            // Six or more entries show the control. Exactly five hide it, because all five already
            // fit in the shown rows.
            visibility = if (list.size > 5) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
                OrgChangeActivity.start(ActivityUtils.getTopActivity())
            }
        }
        viewBinding.rvList.run {
            adapter = listAdapter
            addItemDecoration(
                LineItemDecoration(
                    1F,
                    ColorUtils.getColor(R.color.color_f1f1f1)
                )
            )
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.getItem(position)?.let {
                onClick?.invoke(it)
            }
            dismiss()
        }
        // For a shorter list, take(5) returns the whole list, so an empty list simply shows no
        // rows.
        listAdapter.setNewData(list.take(5))
    }

    /**
     * This only redraws the adapter's current rows. It does not read list again, so there are
     * still at most five rows.
     */
    fun refresh() {
        listAdapter.notifyDataSetChanged()
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 80% of ScreenUtils.getAppScreenHeight(), rounded: 2000 gives 1600.
        return (ScreenUtils.getAppScreenHeight() * 0.8).roundToInt()
    }

    override fun getImplLayoutId() = R.layout.popup_view_org_switch_bottom
}
