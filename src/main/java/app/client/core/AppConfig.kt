package app.client.core

import app.UserSession
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.example.sodoctor.R

object AppConfig {
    /** The server's base URL: the system property sodoctor.baseUrl, else the string resource base_url. */
    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("sodoctor.baseUrl") ?: Utils.getApp().getString(R.string.base_url)

    /** "" when logged out. */
    @JvmStatic
    fun getToken(): String = UserSession.getToken()

    @JvmStatic
    fun getOrgCode(): String = UserSession.getOrganizationCode() ?: ""

    /** Forgets the session, tells why, and starts the app again from its launcher. */
    @JvmStatic
    fun logout(message: String) {
        UserSession.clear()
        ToastUtils.showShort(message)
        ActivityUtils.finishAllActivities()
        ActivityUtils.startLauncherActivity()
    }

    /** The EMR form's strict checks (required fields); on when the system property sodoctor.strictMode is "true". */
    @JvmStatic
    fun isStrictMode() = java.lang.Boolean.getBoolean("sodoctor.strictMode")
}
