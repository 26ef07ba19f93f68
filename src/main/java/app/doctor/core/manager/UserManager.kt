package app.doctor.core.manager

import app.UserSession
import com.bridavo.doctor.bean.mine.UserBean

object UserManager {
    val instance get() = this

    /** The organisation the doctor now works in, read back by UserSession.getOrganizationCode(). */
    fun saveOrgCode(code: String?) = UserSession.setOrganizationCode(code)
    fun currentDoctor(): UserBean = UserSession.currentUser() ?: UserBean()
}
