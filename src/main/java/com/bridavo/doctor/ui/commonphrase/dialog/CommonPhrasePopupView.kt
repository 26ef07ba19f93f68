/*
 * Shows a bottom popup, 75% of the screen high, that hosts CommonPhraseFragment in
 * fl_fragment_container. In onCreate it places the fragment through the host FragmentActivity's
 * support fragment manager and wires the back and edit buttons. Back dismisses the popup. Edit
 * opens CommonPhraseEditActivity and keeps the popup open. The fragment's content clicks reach the
 * caller through clickContent.
 */
package com.bridavo.doctor.ui.commonphrase.dialog

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.core.ext.setOnThrottledClick
import lib.common.base.util.ScreenMetrics
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesContentBean
import com.bridavo.doctor.databinding.PopupViewCommonPhraseBinding
import com.bridavo.doctor.ui.commonphrase.CommonPhraseEditActivity
import com.bridavo.doctor.ui.commonphrase.CommonPhraseFragment

/**
 * desc:展示常用语弹窗
 */
class CommonPhrasePopupView(
    context: Context,
    private val clickContent: (CommonPhrasesContentBean) -> Unit
) : BottomPopupView(context) {

    /**
     * A single fragment instance is created on first use and reused by every transaction this
     * popup makes.
     */
    private val phraseFragment by lazy { CommonPhraseFragment() }

    private val binding: PopupViewCommonPhraseBinding by lazy {
        PopupViewCommonPhraseBinding.bind(popupImplView)
    }

    /**
     * If the context is not a FragmentActivity, the safe calls skip the transaction and the
     * container stays empty, but the content-click listener is still registered on the fragment.
     */
    override fun onCreate() {
        super.onCreate()
        // 处理 生命周期，这里可以为弹窗做一些额外的设置，例如初始化数据。
        binding.apply {
            setOnThrottledClick(tvBack, tvEdit) {
                when (it) {
                    tvBack -> {
                        // 返回
                        dismiss()
                    }

                    // If the context is not an Activity, null is handed to start.
                    tvEdit -> {
                        // 编辑
                        CommonPhraseEditActivity.start(context as? Activity)
                    }

                    else -> {}
                }
            }
        }

        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fl_fragment_container, phraseFragment)?.commit()

        // The chosen bean is forwarded to clickContent before dismiss() is called.
        phraseFragment.setOnContentClick {
            clickContent(it)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        // 返回弹窗布局 ID
        return R.layout.popup_view_common_phrase
    }

    /**
     * A screen height of 2000 gives 1500; toInt drops any fraction.
     */
    override fun getPopupHeight(): Int {
        // 设置高度为 75% 的屏幕高度，可以根据需求调整
        return (ScreenMetrics.getScreenHeight(context) * 0.75f).toInt()
    }

    override fun getInternalFragmentNames(): List<String> {
        // The list always holds exactly one entry, the fragment's simple class name.
        val internalFragmentNames: MutableList<String> = ArrayList()
        // 弹窗内部包含的Fragment
        internalFragmentNames.add(CommonPhraseFragment::class.java.simpleName)
        return internalFragmentNames
    }
}
