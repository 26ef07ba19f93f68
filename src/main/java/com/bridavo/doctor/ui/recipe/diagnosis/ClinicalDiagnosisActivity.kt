/*
 * Lets the user search diagnoses by keyword, pick up to five of them as removable tags, add
 * optional free-text detail, and then save the whole set. Typing in etSearch calls
 * searchDiagnosis, which observes the view model's result and fills the adapter. Tapping a result
 * calls addDiagnosisTag, which records the bean in selectedMap and adds a tag view to the flexbox.
 * On start, tags are restored from DiagnosisHelper.getDefault(). Pressing tvComplete saves
 * selectedMap plus the detail text through DiagnosisHelper, posts CompleteClinicalDiagnosisEvent
 * and closes the screen.
 */
package com.bridavo.doctor.ui.recipe.diagnosis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.base.ViewExt
import app.common.core.ext.setOnThrottledClick
import app.base.common.dialog.setInputText
import app.dictionary.FeeTypeHelper
import app.doctor.common.ui.recipe.diagnosis.DiagnosisHelper
import app.base.common.util.ToastUtil
import lib.app.base.util.decoration.LineItemDecoration
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.sodoctor.R
import com.bridavo.doctor.bean.event.recipe.CompleteClinicalDiagnosisEvent
import com.bridavo.doctor.bean.recipe.ClinicalDiagnosisBean
import com.bridavo.doctor.bean.recipe.DiseasesOriginalBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityClinicalDiagnosisBinding
import com.bridavo.doctor.databinding.AdapterClinicalDiagnosisSelectItemBinding
import com.bridavo.doctor.ui.recipe.adapter.ClinicalDiagnosisAdapter
import com.bridavo.doctor.viewmodel.RecipeViewModel
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DebouncingUtils
import org.greenrobot.eventbus.EventBus

class ClinicalDiagnosisActivity : BaseVBActivity<ActivityClinicalDiagnosisBinding>() {

    private val viewModel by viewModels<RecipeViewModel>()
    private val adapter by lazy { ClinicalDiagnosisAdapter() }
    /**
     * Keyed by the inflated tag view, so a delete button removes exactly its own entry. Duplicate
     * checks compare the ids.
     */
    private val selectedMap by lazy { mutableMapOf<View, ClinicalDiagnosisBean>() }
    /**
     * Null when the intent has no "feeType" extra, in which case fillMedicareCode falls to its
     * else branch.
     */
    private val feeType by lazy { intent.getStringExtra("feeType") }
    private var page = 1
    private val entrance by lazy { intent.getStringExtra("entrance") }
    /**
     * Always holds the latest search text, and searchDiagnosis compares against it to drop stale
     * replies.
     */
    private var keyword = ""

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            titleBarView.setOnLeftBtnClickListener {
                this@ClinicalDiagnosisActivity.finish()
            }
            includeList.run {
                rvList.run {
                    background = ResourceUtils.getDrawable(R.drawable.shape_white_corner_5)
                    layoutManager = LinearLayoutManager(this@ClinicalDiagnosisActivity)
                    addItemDecoration(LineItemDecoration(1, 1f, ColorUtils.getColor(R.color.colorGrayBg)))
                    adapter = this@ClinicalDiagnosisActivity.adapter
                }
                refreshLayout.run {
                    // Refresh and load-more are both off, so refreshLayout only acts as a
                    // container that is shown or hidden around the result list.
                    setEnableRefresh(false)
                    setEnableLoadMore(false)
                }
            }


            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    keyword = s.toString()
                    // Blank text clears the results instead of searching, and the remarks area
                    // returns if any tags are selected.
                    if (keyword.isNotBlank()) {
                        page = 1
                        searchDiagnosis()
                    } else {
                        adapter.setNewData(null)
                        setRemarksVisible(selectedMap.isNotEmpty())
                    }
                }

            })
            etSearch.requestFocus()
            etAdditionalDetail.addTextChangedListener(RemarksTextWatcher(binding))

            adapter.run {
                setOnItemClickListener { _, _, position ->
                    data[position]?.run {
                        // Duplicates are matched by id against every selected bean and rejected
                        // before the five-item limit is checked.
                        if (selectedMap.values.any { it.id == id }) {
                            ToastUtil.show("请勿重复添加")
                            return@setOnItemClickListener
                        }
                        addDiagnosisTag(this)

                        // Clearing the box fires afterTextChanged with blank text, which also
                        // empties the result list.
                        binding.etSearch.setInputText("")
                        KeyboardUtils.hideSoftInput(this@ClinicalDiagnosisActivity)

                        binding.includeList.refreshLayout.setVisibility(View.GONE)
                    }
                }
            }

            // When getDefault() returns null, nothing is restored.
            DiagnosisHelper.getDefault()?.run {
                diagnosisList?.forEach {
                    // An entry with id 0 carries the additional detail text
                    if (it.id != 0) {
                        addDiagnosisTag(it)
                    } else {
                        binding.etAdditionalDetail.setInputText(it.name)
                    }
                }
            }
        }
    }


    override fun initListener() {
        super.initListener()
        // mutableMapOf keeps insertion order, so tags are saved in the order they were added, and
        // non-blank detail text becomes the last entry.
        setOnThrottledClick(binding.tvComplete) {
            val resultList = mutableListOf<ClinicalDiagnosisBean>()
            resultList.addAll(selectedMap.values)
            val additionalDetail = binding.etAdditionalDetail.text.toString()
            if (additionalDetail.isNotBlank()) {
                resultList.add(
                    ClinicalDiagnosisBean(name = additionalDetail, feeTypeName = "-")
                )
            }

            // The list is saved first, then the event carrying entrance is posted, then the screen
            // finishes.
            DiagnosisHelper.saveDiagnosis(DiseasesOriginalBean(resultList))
            EventBus.getDefault().post(CompleteClinicalDiagnosisEvent(entrance))
            finish()
        }
    }

    private fun addDiagnosisTag(bean: ClinicalDiagnosisBean) {
        // The remarks area is switched on before the limit check, so it shows even when a sixth
        // tag is refused, though setRemarksVisible still applies the fee-type rule.
        if (binding.flRemarks.visibility != View.VISIBLE) {
            setRemarksVisible(true)
        }
        // With five tags already stored, a sixth call only shows the toast and adds nothing.
        if (selectedMap.size == 5) {
            ToastUtils.showShort("最多可添加五个疾病")
            return
        }

        // Runs before the tag is stored and changes the bean itself, so the saved bean carries the
        // filled code.
        fillMedicareCode(bean)
        AdapterClinicalDiagnosisSelectItemBinding.inflate(layoutInflater).apply {
            selectedMap[root] = bean
            tvContent.text = bean.name
            ivDelete.setOnClickListener {
                // DebouncingUtils.isValid drops rapid repeat clicks on the same delete button.
                if (DebouncingUtils.isValid(it)) {
                    binding.flexbox.removeView(root)
                    selectedMap.remove(root)
                    // Removing the last tag also clears the detail text and hides the remarks
                    // area.
                    if (selectedMap.isEmpty()) {
                        binding.etAdditionalDetail.setInputText("")
                        setRemarksVisible(false)
                    }
                }
            }
            binding.flexbox.addView(root)
        }
    }

    private fun fillMedicareCode(bean: ClinicalDiagnosisBean) {
        if (bean.diagnosisMedicareCode.isNullOrEmpty()) {
            // Runs only when no code is set yet. For example, feeType "省职工医保" copies
            // provinceMedicareCode, the other three listed types copy cityMedicareCode, and any
            // other value, or null, gives "".
            bean.diagnosisMedicareCode = when (feeType) {
                "市居民医保" -> bean.cityMedicareCode
                "市职工医保" -> bean.cityMedicareCode
                "省职工医保" -> bean.provinceMedicareCode
                "医保移动支付" -> bean.cityMedicareCode
                else -> ""
            }
        }
    }

    private fun searchDiagnosis() {
        // The keyword is captured at request time, so a reply is kept only if the box text hasn't
        // changed since.
        val word = keyword
        viewModel.searchDiagnosisList(
            keyword,
            FeeTypeHelper.INSTANCE.mapInsuranceType(feeType)
        ).observe(this) {
            ViewExt.finishRefresh(binding.includeList.refreshLayout)
            // Non-list results, and replies to a keyword no longer in the box, are ignored after
            // refreshing finishes. Elements that are not ClinicalDiagnosisBean are dropped.
            val list = (it as? MutableList<*>)?.takeIf { word == keyword }
            list?.run {
                adapter.setNewData(filterIsInstance<ClinicalDiagnosisBean>())
                // An empty reply hides the list and brings back the remarks area when tags exist.
                if (adapter.data.isNullOrEmpty()) {
                    setRemarksVisible(selectedMap.isNotEmpty())
                    binding.includeList.refreshLayout.setVisibility(View.GONE)
                } else {
                    binding.includeList.rvList.scrollToPosition(0)
                    binding.includeList.refreshLayout.setVisibility(View.VISIBLE)
                    // The remarks area is hidden while results are listed.
                    setRemarksVisible(false)
                }
            }
        }
    }

    private fun setRemarksVisible(visible: Boolean) {
        // The area is shown only when visibility is requested and the mapped insurance type equals
        // the fixed literal; otherwise it is always GONE.
        binding.flRemarks.visibility =
            if (visible && FeeTypeHelper.INSTANCE.mapInsuranceType(feeType) == "自费") View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * A null activity starts nothing, and feeType defaults to an empty string.
         */
        fun start(activity: Activity?, entrance: String, feeType: String? = "") {
            activity?.startActivity(Intent(activity, ClinicalDiagnosisActivity::class.java).apply {
                putExtra("entrance", entrance)
                putExtra("feeType", feeType)
            })
        }
    }

}
