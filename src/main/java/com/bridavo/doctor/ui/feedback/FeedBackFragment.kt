/*
 * Collects a feedback type from the radio group, the text and some pictures, and sends them
 * through FeedbackViewModel. Picked pictures are uploaded first with UploadHelper. Only the
 * uploaded beans enter the adapter, and their imgUrls go with the submit. The host's finish block
 * runs only after a result that is not a Throwable.
 */
package com.bridavo.doctor.ui.feedback

import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import app.base.common.util.ToastUtil
import app.common.core.ext.setOnThrottledClick
import app.doctor.common.ext.BaseFragment
import app.doctor.common.util.UploadHelper
import app.text.TextHelper
import com.bridavo.doctor.bean.file.ImageUploadBean
import com.bridavo.doctor.databinding.FragmentFeedBackBinding
import com.bridavo.doctor.ui.main.adapter.RemarkImageAdapter
import core.common.app.viewmodel.FeedbackViewModel

/** The feedback form: type, text and up to 10 pictures; a successful submit calls the finish listener. */
class FeedBackFragment : BaseFragment<FragmentFeedBackBinding>() {
    private val viewModel by viewModels<FeedbackViewModel>()
    private val imageAdapter = RemarkImageAdapter()
    private var onFinish: (() -> Unit)? = null

    fun setOnFinishListener(block: () -> Unit) {
        onFinish = block
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adds the emoji filter after any filters the layout already sets.
        viewBinding.etContent.filters += TextHelper.EMOJI_FILTER
        viewBinding.rvPics.adapter = imageAdapter
        // Setting this listener makes the adapter show the add tile and the delete marks.
        imageAdapter.setOnPickImagesListener { paths ->
            UploadHelper.upload("doctor_common", paths, object : UploadHelper.Callback {
                // A failed upload adds nothing, so those pictures are not sent.
                override fun onFailed() {}
                override fun onSuccess(list: List<ImageUploadBean>) = imageAdapter.addData(list)
            })
        }
        setOnThrottledClick(viewBinding.tvSubmit) { submit() }
    }

    private fun submit() {
        // Text made only of whitespace counts as empty and stops the submit with a toast.
        val text = viewBinding.etContent.text.toString().trim()
        if (text.isEmpty()) return ToastUtil.show("请输入反馈内容")
        // The type sent is the label text of the checked radio button.
        val type = viewBinding.rgType.findViewById<RadioButton>(viewBinding.rgType.checkedRadioButtonId).text.toString()
        // Images without an imgUrl are left out of the request.
        viewModel.addFeedback(type, text, imageAdapter.data.mapNotNull { it.imgUrl }).observe(viewLifecycleOwner) {
            // A Throwable result means failure, and nothing is shown for it here.
            if (it !is Throwable) {
                ToastUtil.show("提交成功")
                onFinish?.invoke()
            }
        }
    }
}
