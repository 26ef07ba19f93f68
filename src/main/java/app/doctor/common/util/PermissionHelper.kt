/*
 * Checks runtime permissions against the app context and asks for missing ones through the top
 * activity's result registry.
 */
package app.doctor.common.util

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.common.util.ToastUtil
import com.blankj.utilcode.util.Utils

object PermissionHelper {
    /** onResult(true) when all permissions are granted; otherwise shows reason and asks the user for them. */
    fun request(permissions: Array<String>, reason: String, onResult: (granted: Boolean) -> Unit) {
        // An empty array passes at once.
        if (permissions.all { ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED }) {
            return onResult(true)
        }
        ToastUtil.show(reason)
        // Granted only when every permission maps to true; without a ComponentActivity on top,
        // onResult is never called.
        launchForResult(ActivityResultContracts.RequestMultiplePermissions(), permissions) { _, result ->
            onResult(permissions.all { result[it] == true })
        }
    }
}
