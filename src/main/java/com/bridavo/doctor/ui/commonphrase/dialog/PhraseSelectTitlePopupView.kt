/*
 * Shows a bottom popup, half the screen high, where the user picks a category for the given phrase
 * text and then adds it. The ViewModel comes from the host context as a ViewModelStoreOwner, so it
 * is shared with that owner. onCreate attaches the adapter, wires the buttons and item selection,
 * then calls getTitle. getTitle fills the list and selects the first title. Confirm sends the text
 * and the selected id to addPhrase.
 */
package com.bridavo.doctor.ui.commonphrase.dialog

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.core.ext.setOnThrottledClick
import lib.common.base.util.ScreenMetrics
import app.common.core.viewmodel.PhrasesViewModel
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.core.BottomPopupView
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesTitleBean
import com.bridavo.doctor.databinding.PopupViewPhraseSelectTitleBinding
import com.bridavo.doctor.ui.commonphrase.CommonPhraseFragment
import com.bridavo.doctor.ui.commonphrase.adapter.PhraseSelectTitleAdapter

/**
 * desc:选择常用语类型弹窗
 */
class PhraseSelectTitlePopupView(
    context: Context,
    val content:String // 常用语内容
) : BottomPopupView(context) {

    /**
     * Throws ClassCastException on first access if the context is not a ViewModelStoreOwner. That
     * first access happens in getTitle.
     */
    private val viewModel: PhrasesViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(PhrasesViewModel::class.java)
    }

    private val binding: PopupViewPhraseSelectTitleBinding by lazy {
        PopupViewPhraseSelectTitleBinding.bind(popupImplView)
    }

    private val titleAdapter by lazy { PhraseSelectTitleAdapter() }

    override fun onCreate() {
        super.onCreate()
        // 处理 生命周期，这里可以为弹窗做一些额外的设置，例如初始化数据。
        binding.apply {
            rvPhraseTitle.adapter = titleAdapter
            setOnThrottledClick(tvCancel, tvConfirm) {
                when (it) {
                    tvCancel -> {
                        dismiss()
                    }
                    tvConfirm -> {
                        onConfirmClick()
                    }
                }
            }
        }
        // A click only moves the selection. A null item for the position is ignored.
        titleAdapter.setOnItemClickListener { adapter, view, position ->
            val item =  titleAdapter.getItem(position)
            if (item != null) {
                titleAdapter.setSelectedItem(item)
            }
        }
        // Titles are requested again each time onCreate() runs.
        getTitle()
    }

    private fun getTitle() {
        val mTitleLiveData = viewModel.getPhraseTitles()
        // The popup is the lifecycle owner, so updates are tied to its lifecycle.
        mTitleLiveData.observe(this@PhraseSelectTitlePopupView) {
            // Values that are not a MutableList are ignored, and elements that are not
            // CommonPhrasesTitleBean are dropped.
            if (it is MutableList<*>) {
                titleAdapter.setNewData(it.filterIsInstance(CommonPhrasesTitleBean::class.java))
                // An empty result leaves nothing selected, so confirm then does nothing.
                if (titleAdapter.data.size > 0) {
                    val item = titleAdapter.data[0]
                    titleAdapter.setSelectedItem(item)
                }
            }
        }
    }

    private fun onConfirmClick() {
        val selectedItem = titleAdapter.getSelectedItem()
        // With no selection the click is silently ignored and the popup stays open.
        if (selectedItem != null) {
            // The id is sent as its string form, and each confirm click registers another observer
            // on a new LiveData.
            viewModel.addPhrase(content, selectedItem.id.toString()).observe(this@PhraseSelectTitlePopupView) {
                // Any other emission shows no message and keeps the popup open.
                if (it is BaseResponse<*>) {
                    ToastUtils.showLong("添加常用语成功")
                    dismiss()
                }
            }
        }
    }


    override fun getImplLayoutId(): Int {
        // 返回弹窗布局 ID
        return R.layout.popup_view_phrase_select_title
    }

    /**
     * A screen height of 2000 gives 1000; toInt drops any fraction.
     */
    override fun getPopupHeight(): Int {
        // 设置高度为 50% 的屏幕高度，可以根据需求调整
        return (ScreenMetrics.getScreenHeight(context) * 0.5f).toInt()
    }

    override fun getInternalFragmentNames(): List<String> {
        val internalFragmentNames: MutableList<String> = ArrayList()
        // 弹窗内部包含的Fragment
        internalFragmentNames.add(CommonPhraseFragment.Companion::class.java.simpleName)
        return internalFragmentNames
    }
}
