package app.common.core.base

import androidx.fragment.app.Fragment
import com.bridavo.doctor.common.BaseVBActivity

/** Shows or hides the loading of the activity that hosts the fragment. */
object LoadingUtils {
    fun show(fragment: Fragment) {
        (fragment.activity as? BaseVBActivity<*>)?.showLoading()
    }

    fun dismiss(fragment: Fragment) {
        (fragment.activity as? BaseVBActivity<*>)?.hideLoading()
    }
}
