/*
 * Exposes three doctor-API bank-card calls as LiveData through BaseViewModel's request; delete and
 * save pass showLoading = true, and the list fetch does not. Delete sends only the id via
 * buildParams, while save forwards the caller's map as given.
 */
package app.wallet.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.doctorApi

class BankInfoViewModel : BaseViewModel() {
    /**
     *  删除银行卡信息
     */
    fun deleteBankInfo(id: String?): LiveData<Any> {
        return request({
            val params = buildParams("id" to id)
            doctorApi().deleteBankInfo(params)
        }, showLoading = true)
    }

    /**
     *  获取绑定的银行卡列表信息
     */
    fun getBankInfoList(): LiveData<Any> {
        return request({
            doctorApi().listBankCards()
        })
    }

    /**
     *  添加/修改银行卡信息
     */
    fun saveBankInfo(map: HashMap<String, Any>): LiveData<Any> {
        return request({
            doctorApi().saveBankInfo(map)
        }, showLoading = true)
    }
}
