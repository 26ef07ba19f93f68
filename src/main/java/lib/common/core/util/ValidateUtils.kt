package lib.common.core.util

import com.blankj.utilcode.util.RegexUtils

object ValidateUtils {
    /** A mainland mobile number. */
    fun isPhoneNumber(phone: String): Boolean = RegexUtils.isMobileExact(phone)
}
