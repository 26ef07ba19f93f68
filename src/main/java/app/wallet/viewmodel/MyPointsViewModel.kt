/*
 * Builds a parameter map from UserSession for the wallet bill-flow page and the
 * withdrawable-balance lookup. It signs the map with ParamSigner, then issues the doctor-API call
 * through request and returns its LiveData.
 */
package app.wallet.viewmodel

import androidx.lifecycle.LiveData
import app.UserSession
import app.base.BaseViewModel
import app.base.doctorApi
import app.api.doctor.ParamSigner

class MyPointsViewModel : BaseViewModel() {
    /**
     * 获取钱包的流水
     */
    fun getWalletBillFlow(pageNum: Int): LiveData<Any> {

        val params = hashMapOf<String, Any>()
        params["userId"] = UserSession.getUserId()
        params["phone"] = UserSession.getPhone()
        params["pageNo"] = pageNum
        // Pages are fixed at 20 rows, and pageNum is sent unchanged as pageNo.
        params["pageSize"] = 20
        params["utype"] = "doctor"

        ParamSigner.sign(params)
        // userId is in the map only while ParamSigner.sign runs and is removed before the request,
        // so this removal must follow the sign call.
        params.remove("userId")

        return request({
            doctorApi().listWalletBillFlows(params)
        })
    }

    /**
     * 获取钱包的可提现金额
     */
    fun getWalletInfo(): LiveData<Any> {

        val params = hashMapOf<String, Any>()
        params["userId"] = UserSession.getUserId()
        params["phone"] = UserSession.getPhone()
        params["utype"] = "doctor"

        ParamSigner.sign(params)
        params.remove("userId")

        return request({
            doctorApi().getWalletCashInfo(params)
        })

    }
}
