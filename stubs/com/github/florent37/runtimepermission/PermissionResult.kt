// Stand-in for runtime-permission-kotlin (not served here): the outcome of a permission request.
package com.github.florent37.runtimepermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.florent37.runtimepermission.kotlin.KotlinRuntimePermission

/**
 * Unlike the library's result, this stub keeps no accepted list, only the denied and foreverDenied
 * ones.
 */
class PermissionResult(
    private val request: KotlinRuntimePermission,
    val denied: List<String>,
    val foreverDenied: List<String>
) {
    fun isAccepted() = denied.isEmpty() && foreverDenied.isEmpty()
    fun hasDenied() = denied.isNotEmpty()
    fun hasForeverDenied() = foreverDenied.isNotEmpty()
    fun askAgain() = request.ask()
    fun goToSettings() {
        val activity = request.activity
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
    }
}
