/*
 * Shows a centered popup that adds a new phrase when content is blank and edits an existing one
 * otherwise. onCreate sets the title and confirm label for that mode, prefills the input when
 * editing, and sends close, cancel and confirm through one throttled click handler. Confirm passes
 * the trimmed text to onConfirm and then closes the popup.
 */
package com.bridavo.doctor.ui.commonphrase.dialog

import android.content.Context
import app.base.common.dialog.setInputText
import app.common.core.ext.setOnThrottledClick
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.lxj.xpopup.core.CenterPopupView
import com.bridavo.doctor.databinding.PopupViewCommonPhraseAddEditBinding

/**
 * desc:添加常用语弹窗
 */
class CommonPhraseAddEditPopupView(
    context: Context,
    val title: String?,
    val content: String?,
    private val onConfirm: (String) -> Unit
) : CenterPopupView(context) {

    /**
     * Bound lazily from popupImplView, so it must not be read before that view exists; the first
     * read happens inside onCreate().
     */
    private val binding: PopupViewCommonPhraseAddEditBinding by lazy {
        PopupViewCommonPhraseAddEditBinding.bind(popupImplView)
    }

    // 弹窗创建时初始化视图
    override fun onCreate() {
        super.onCreate()
        // 初始化时不需要重复调用bind，因为已经通过懒加载初始化
        binding.apply {
            // 处理标题和按钮文本显示
            if (content.isNullOrBlank()) {
                tvTitle.text = "添加【$title】常用语"
                tvConfirm.text = "确认添加"
            } else {
                tvTitle.text = "编辑【$title】常用语"
                tvConfirm.text = "确认修改"
                etInput.setInputText(content)
                // 将光标移到内容的末尾
                etInput.setSelection(etInput.text.length)
            }
        }
        // 绑定按钮点击事件
        binding.apply {
            setOnThrottledClick(ivClose, tvCancel, tvConfirm) {
                when (it) {
                    ivClose, tvCancel -> {
                        dismiss()
                    }
                    tvConfirm -> {
                        val text = etInput.text
                        // Input "  hi  " passes and reaches onConfirm as "hi". Input made only of
                        // spaces shows the toast and leaves the popup open.
                        if (text.trim().isBlank()) {
                            ToastUtils.showShort("请填写常用语")
                            return@setOnThrottledClick
                        }
                        // 回调给调用该弹窗的地方
                        onConfirm(text.trim().toString())
                        // Dismissal comes after the callback, so the popup closes only when the
                        // input was accepted.
                        dismiss()
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        // 返回弹窗布局 ID
        return R.layout.popup_view_common_phrase_add_edit
    }
}
