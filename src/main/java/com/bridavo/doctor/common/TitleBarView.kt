package com.bridavo.doctor.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.sodoctor.R

/** Title bar: a back button on the left, the title (android:title in the layout) and a text action on the right. */
class TitleBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val titleView: TextView
    val rightTextView: TextView

    init {
        View.inflate(context, R.layout.view_title_bar, this)
        titleView = findViewById(R.id.tv_title_bar_title)
        rightTextView = findViewById(R.id.tv_title_bar_right)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply {
            titleView.text = getText(0)
            recycle()
        }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setOnLeftBtnClickListener(listener: () -> Unit) {
        findViewById<View>(R.id.tv_title_bar_back).setOnClickListener { listener() }
    }
}
