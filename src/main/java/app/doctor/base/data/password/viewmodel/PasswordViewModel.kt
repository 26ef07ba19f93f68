package app.doctor.base.data.password.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.doctorApi

/** SMS codes; codeType 8 login, 7 pay, 9 wallet. Each result is the response, or null on failure. */
class PasswordViewModel : BaseViewModel() {
    val sendCodeResult = MutableLiveData<Any?>()
    val checkCodeResult = MutableLiveData<Any?>()

    fun sendVerifyCode(phone: String, codeType: Int) =
        send({ doctorApi().sendSms(buildParams("phone" to phone, "type" to codeType)) }) { sendCodeResult.value = it }

    fun checkVerifyCode(phone: String, code: String, codeType: Int) = send({
        doctorApi().validateSmsCode(buildParams("phone" to phone, "code" to code, "type" to codeType))
    }) { checkCodeResult.value = it }

    /** type "login" sets the login password, any other the wallet (withdrawal) password. */
    fun setPassword(type: String, password: String) = buildParams("password" to password).let {
        request({ if (type == "login") doctorApi().setLoginPassword(it) else doctorApi().setWalletPassword(it) })
    }
}
