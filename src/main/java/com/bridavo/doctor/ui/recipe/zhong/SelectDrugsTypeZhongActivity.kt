/*
 * Shows a two-column grid of two dosage forms. Tapping one stores its code in ProductCacheHolder
 * and opens AddDrugZYActivity. Each time this screen resumes, the holder's cached data is reset to
 * null.
 */
package com.bridavo.doctor.ui.recipe.zhong

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.bridavo.doctor.bean.recipe.JiXingInfoBean
import com.bridavo.doctor.common.BaseVmActivity
import com.bridavo.doctor.databinding.ActivitySelectDrugsTypeZhongBinding
import com.bridavo.doctor.ui.recipe.adapter.zhong.SelectDrugTypeAdapter

import app.base.BaseViewModel
import app.support.common.data.cache.ProductCacheHolder

class SelectDrugsTypeZhongActivity : BaseVmActivity<ActivitySelectDrugsTypeZhongBinding, BaseViewModel>() {

    /**
     * Fixed choices, each pairing a label with the code stored on tap: 4 or 5.
     */
    private val drugTypes by lazy {
        listOf(
            JiXingInfoBean("中药饮片", 4),
            JiXingInfoBean("中成药", 5),
        )
    }

    private val adapter by lazy { SelectDrugTypeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBarView.setOnLeftBtnClickListener { finish() }
        mBinding.rvList.layoutManager=GridLayoutManager(mBinding.rvList.context,2)
        mBinding.rvList.adapter=adapter
        adapter.setOnItemClickListener { _, _, i->
            val item = adapter.getItem(i)
            item?.let {
                // The code is stored before the next activity starts, so it is already in the
                // holder when that screen is created.
                ProductCacheHolder.setJiXingCode(it.code)
                startActivity(Intent(this,AddDrugZYActivity::class.java))
            }
        }
        adapter.setNewData(drugTypes)
    }

    override fun createBinding(inflater: LayoutInflater
    ): ActivitySelectDrugsTypeZhongBinding =
        ActivitySelectDrugsTypeZhongBinding.inflate(inflater)

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return from the next screen, so cached data is
        // cleared each time this list is shown again.
        ProductCacheHolder.setCachedData(null)
    }

}
