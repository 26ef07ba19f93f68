/*
 * A bottom sheet lists processing methods and lets the user pick one, then hands the result to the
 * onChecked callback. The adapter keeps the checked id. Tapping a row sets that id, the clear
 * button resets it and reports null, and the confirm button reports the adapter's checked item.
 * Both buttons then dismiss the sheet. A null or empty list shows an empty message and hides the
 * clear button and title row.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.recipe.ProcessMethodBean
import com.bridavo.doctor.ui.recipe.adapter.ProcessMethodAdapter

import app.common.core.ext.setOnThrottledClick
import lib.app.base.util.decoration.LineItemDecoration
import lib.common.base.util.ColorHelper
import lib.common.base.util.ScreenMetrics

/**
 * 饮片加工方法
 */
class ProcessMethodPopup(context: Context, val list: List<ProcessMethodBean>?, private val onChecked: (ProcessMethodBean?) -> Unit) : BottomPopupView(context) {
    private val mAdapter by lazy { ProcessMethodAdapter() }

    override fun getMaxHeight(): Int {
        // Caps the sheet at three quarters of the screen height, so a 1600 px screen gives a
        // maximum of 1200 px.
        return (ScreenMetrics.getScreenHeight() * 0.75f).toInt()
    }

    override fun onCreate() {

        val tvClear = findViewById<TextView>(R.id.tv_clear)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        val rv = findViewById<RecyclerView>(R.id.rv_process_method)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.addItemDecoration(LineItemDecoration(1, 1f, ColorHelper.getColor(R.color.color_f1f1f1)))
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)
            // Only marks the row inside the adapter; the caller hears nothing until a button is
            // pressed.
            item?.let { mAdapter.setCheckedId(it.processId) }
        }
        if (list.isNullOrEmpty()) {
            tvClear.visibility = View.GONE
            // With nothing to choose, the confirm button is relabelled as a back button, but it
            // still goes through the same confirm branch below.
            tvConfirm.text = "返回"
            findViewById<TextView>(R.id.tv_no_method).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.ll_various_title).visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            mAdapter.setNewData(list)
        }
        setOnThrottledClick(*arrayOf<View?>(tvClear, tvConfirm)) {
            if (it == tvClear) {
                // Sets the checked id to -1 before reporting null, so the adapter no longer holds
                // the previous row.
                mAdapter.setCheckedId(-1)
                onChecked.invoke(null)
                dismiss()
            } else if (it == tvConfirm) {
                // Passes through whatever the adapter returns as checked, which follows the last
                // row tapped.
                onChecked.invoke(mAdapter.getCheckedItem())
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_process_method
    }
}
