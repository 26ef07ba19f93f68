/*
 * Shows phrase titles in one list and the phrases of the selected title in another, all fetched
 * through PhrasesViewModel. Each resume reloads the titles, keeps the previous selection by id
 * when it still exists or else takes the first title, and then loads that title's phrases.
 * Choosing a title, deleting, adding and editing also end in loadPhrases. The "edit" argument,
 * read once and lazily, decides whether rows are picked by a tap or carry edit and delete buttons,
 * and whether the add button shows.
 */
package com.bridavo.doctor.ui.commonphrase

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.core.ext.setOnThrottledClick
import app.common.core.viewmodel.PhrasesViewModel
import app.doctor.common.ext.BaseFragment
import app.main.core.model.PageResult
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesContentBean
import com.bridavo.doctor.bean.commonphrase.CommonPhrasesTitleBean
import com.bridavo.doctor.databinding.FragmentCommonPhraseBinding
import com.bridavo.doctor.ui.commonphrase.adapter.PhraseSelectTitleAdapter
import com.bridavo.doctor.ui.commonphrase.dialog.CommonPhraseAddEditPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup

/**
 * The phrases of the chosen title; a tap hands the phrase to the content-click block. With the
 * argument "edit" it adds, edits and deletes phrases instead. Reloads on every resume.
 */
class CommonPhraseFragment : BaseFragment<FragmentCommonPhraseBinding>() {
    private val viewModel by viewModels<PhrasesViewModel>()
    /**
     * False when there are no arguments or they lack "edit".
     */
    private val editable by lazy { arguments?.getBoolean("edit") == true }
    /**
     * Set by the host; while it is null a tap on a phrase does nothing.
     */
    private var onContentClick: ((CommonPhrasesContentBean) -> Unit)? = null
    private val titleAdapter = PhraseSelectTitleAdapter()
    private val contentAdapter = object : BaseQuickAdapter<CommonPhrasesContentBean, BaseViewHolder>(R.layout.item_common_phrase) {
        override fun convert(helper: BaseViewHolder, item: CommonPhrasesContentBean?) {
            // The edit and delete buttons show only in edit mode, and their clicks go to the child
            // click listener below.
            helper.setText(R.id.tv_content, item?.content).setGone(R.id.tv_edit, editable).setGone(R.id.tv_delete, editable)
                .addOnClickListener(R.id.tv_edit, R.id.tv_delete)
        }
    }

    fun setOnContentClick(block: (CommonPhrasesContentBean) -> Unit) {
        onContentClick = block
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.rvTitle.adapter = titleAdapter
        viewBinding.rvContent.adapter = contentAdapter
        viewBinding.tvAdd.isVisible = editable
        // The adapter holds the selection, so loadPhrases reads the title that was just tapped.
        titleAdapter.setOnItemClickListener { _, _, p ->
            titleAdapter.getItem(p)?.let {
                titleAdapter.setSelectedItem(it)
                loadPhrases()
            }
        }
        // In edit mode a tap on the row is ignored and only the buttons act.
        contentAdapter.setOnItemClickListener { _, _, p ->
            contentAdapter.getItem(p)?.let { if (!editable) onContentClick?.invoke(it) }
        }
        // Only tv_edit and tv_delete are registered as child clicks, so any id other than tv_edit
        // is taken as delete, and the list reloads once the delete call reports back.
        contentAdapter.setOnItemChildClickListener { _, v, p ->
            val item = contentAdapter.getItem(p) ?: return@setOnItemChildClickListener
            if (v.id == R.id.tv_edit) edit(item)
            else viewModel.deletePhrase(item.id?.toString()).observe(viewLifecycleOwner) { loadPhrases() }
        }
        // tvAdd is visible only in edit mode; edit(null) means add a new phrase.
        setOnThrottledClick(viewBinding.tvAdd) { edit(null) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getPhraseTitles().observe(viewLifecycleOwner) {
            // A result that is not a list, such as an error, leaves both lists unchanged.
            if (it !is List<*>) return@observe
            val titles = it.filterIsInstance<CommonPhrasesTitleBean>()
            // Keeps the selection across reloads by matching id. If title 3 was selected and comes
            // back, it stays selected; if it is gone, the first title is taken. With an empty list
            // nothing is set, and the old selection stays in the adapter.
            titleAdapter.setNewData(titles)
            (titles.find { t -> t.id == titleAdapter.getSelectedItem()?.id } ?: titles.firstOrNull())
                ?.let(titleAdapter::setSelectedItem)
            loadPhrases()
        }
    }

    private fun loadPhrases() {
        // With no title selected, nothing is loaded.
        val title = titleAdapter.getSelectedItem() ?: return
        viewModel.getPhrases(title.id.toString()).observe(viewLifecycleOwner) {
            // Only a PageResult replaces the rows; any other result leaves them as they are.
            if (it is PageResult<*>) contentAdapter.setNewData(it.list?.filterIsInstance<CommonPhrasesContentBean>())
        }
    }

    /** Adds a phrase under the chosen title (bean null) or changes bean's text; then reloads. */
    private fun edit(bean: CommonPhrasesContentBean?) {
        // Adding or editing needs a selected title; without one this does nothing.
        val title = titleAdapter.getSelectedItem() ?: return
        val titleId = title.id.toString()
        // The popup gets the title's name and the current text (null when adding), and its
        // callback receives the text entered. Either call then reloads the list.
        XPopup.Builder(requireContext()).asCustom(CommonPhraseAddEditPopupView(requireContext(), title.title, bean?.content) {
            (if (bean == null) viewModel.addPhrase(it, titleId) else viewModel.updatePhrase(bean.id.toString(), it, titleId))
                .observe(viewLifecycleOwner) { loadPhrases() }
        }).show()
    }

    companion object
}
