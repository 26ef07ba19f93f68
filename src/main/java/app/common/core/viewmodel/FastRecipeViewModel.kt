/*
 * Chooses which pay methods to offer for a prescription sheet and wraps each sheet payment call of
 * DoctorApi as one-shot LiveData through request.
 */
package app.common.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.base.doctorApi
import app.base.fetch
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.bean.his.HisStatusDetailBean
import com.bridavo.doctor.bean.his.PayMethodBean

/** QR code and SMS, plus HIS and offline pay when allowed, leaving out the method already chosen. */
internal fun payMethods(oldMethod: String?, his: Boolean, offline: Boolean) = listOfNotNull(
    PayMethodBean("Pay_code", "扫码支付"),
    PayMethodBean("Pay_sms", "短信通知支付"),
    PayMethodBean("hisPay", "推送HIS收费").takeIf { his },
    PayMethodBean("Pay_offline", "线下支付").takeIf { offline },
).filterTo(mutableListOf()) { it.payMethodCode != oldMethod }

/**
 * The data of a successful response, else null; fetch has already applied its error handling to a
 * failure.
 */
internal suspend fun dataOf(block: suspend () -> BaseResponse<*>) = (fetch(block) as? BaseResponse<*>)?.data

/** Payment of a prescription (sheet). */
class FastRecipeViewModel : BaseViewModel() {
    fun getPayMethods(oldMethod: String?, sheetId: String?): LiveData<MutableList<PayMethodBean>> = liveData {
        // HIS pay needs a HisStatusDetailBean with status 1; a failed call counts as not allowed.
        val his = (dataOf { doctorApi().getHisDetail() } as? HisStatusDetailBean)?.status == 1
        // Offline pay is offered only when the data is exactly true. Example: oldMethod Pay_code,
        // HIS allowed and offline not allowed give Pay_sms and hisPay.
        emit(payMethods(oldMethod, his, dataOf { doctorApi().checkOfflinePay(sheetId) } == true))
    }

    /**
     * A null sheetId is dropped from the body by buildParams.
     */
    fun hisPay(sheetId: String?) = request({ doctorApi().payByHis(buildParams("sheetId" to sheetId)) })

    fun offlinePay(sheetId: String?) = request({ doctorApi().payPrescriptionOffline(sheetId) })

    fun loadHisStatus() = request({ doctorApi().getHisDetail() })

    /** Emits true when offline pay is allowed. */
    fun getPayStatus(sheetId: String?) = request({ doctorApi().checkOfflinePay(sheetId) })

    fun getQrCode(sheetId: String?) = request({ doctorApi().getMiniProgramQrCode(sheetId) })

    fun sendSms(sheetId: String?, phone: String?) = request({ doctorApi().sendPrescriptionSms(sheetId, phone) })

    fun smsLogs(sheetId: String?) = request({ doctorApi().listPrescriptionSmsLogs(sheetId) })
}
