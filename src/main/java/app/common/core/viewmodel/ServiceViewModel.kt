/*
 * Wraps the service (treatment) order calls of DoctorApi as one-shot LiveData through request, and
 * builds its pay-method list.
 */
package app.common.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.base.doctorApi
import com.bridavo.doctor.bean.his.PayMethodBean

/** Payment and revoking of a service (treatment) order. */
class ServiceViewModel : BaseViewModel() {
    /**
     * A null orderId is left out of the body by buildParams, as in the other orderId bodies here.
     */
    fun cancelTreatment(orderId: String?) = request({ doctorApi().revokeTreatmentOrder(buildParams("orderId" to orderId)) })

    /** Emits true when offline pay is allowed. */
    fun getPayStatus(orderId: String?) = request({ doctorApi().checkOfflinePaySupport(orderId) })

    fun submitOfflinePay(orderId: String?) = request({ doctorApi().transferOrderOfflinePay(buildParams("orderId" to orderId)) })

    fun getQrCode(orderId: String?) = request({ doctorApi().getTreatmentOrderQrCode(buildParams("orderId" to orderId)) })

    /**
     * A null phone is likewise dropped.
     */
    fun sendSms(orderId: String?, phone: String?) =
        request({ doctorApi().notifyPayBySms(buildParams("orderId" to orderId, "phone" to phone)) })

    fun smsLogs(orderId: String?) = request({ doctorApi().getPaySmsLogs(orderId) })

    /**
     * orderId is a Long here, unlike the String ids of the payment calls.
     */
    fun getOrderDetail(orderId: Long?) = request({ doctorApi().getTreatmentOrderDetail(buildParams("orderId" to orderId)) })

    fun getWriteOffDetail(orderId: Long?) = request({ doctorApi().getWriteOffDetail(buildParams("orderId" to orderId)) })

    /**
     * HIS pay is never offered here; offline pay is offered only when checkOfflinePaySupport gives
     * exactly true, and a failure counts as false.
     */
    fun getPayMethods(payMethod: String?, orderId: String): LiveData<List<PayMethodBean>> = liveData {
        emit(payMethods(payMethod, false, dataOf { doctorApi().checkOfflinePaySupport(orderId) } == true))
    }
}
