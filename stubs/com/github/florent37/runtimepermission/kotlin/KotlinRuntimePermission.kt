// Stand-in for runtime-permission-kotlin (not served here): asks Android for the permissions that are
// not granted yet, through a headless fragment, and calls back with the result.
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult

class KotlinRuntimePermission internal constructor(
    val activity: FragmentActivity,
    private val permissions: Array<out String>,
    private val accepted: (PermissionResult) -> Unit
) {
    private var declined: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        declined = block
        return this
    }

    fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            accepted(PermissionResult(this, emptyList(), emptyList()))
            return
        }
        val fragment = PermissionFragment()
        fragment.onResult = { granted ->
            val denied = missing - granted.toSet()
            val forever = denied.filterNot { activity.shouldShowRequestPermissionRationale(it) }
            val result = PermissionResult(this, denied - forever.toSet(), forever)
            if (result.isAccepted()) accepted(result) else declined?.invoke(result)
        }
        fragment.permissions = missing.toTypedArray()
        activity.supportFragmentManager.beginTransaction().add(fragment, "runtime-permission").commitAllowingStateLoss()
    }
}

class PermissionFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var onResult: ((List<String>) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        if (permissions.isNotEmpty()) requestPermissions(permissions, 23_000)
    }

    @Deprecated("platform callback")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        this.permissions = emptyArray()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        onResult?.invoke(granted)
    }
}

fun FragmentActivity.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit) =
    KotlinRuntimePermission(this, permissions, acceptedblock).also { it.ask() }

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit) =
    KotlinRuntimePermission(requireActivity(), permissions, acceptedblock).also { it.ask() }
