/*
 * Runs an action behind runtime permissions. Permissions already granted skip the request. For the
 * missing ones, a one-off launcher is registered that unregisters itself when the result arrives.
 */
package com.pellavia.comm.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.pellavia.comm.R
import com.pellavia.comm.toast

/**
 * 权限申请：已有权限直接执行，否则先申请，全部同意后执行；showDenied 时提示被拒绝
 */
class PermissionProxy(private val activity: Activity?, private val type: PermissionType) {

    fun launch(showDenied: Boolean = true, onGranted: () -> Unit) {
        // Does nothing for a null activity or one that is not a ComponentActivity, so onGranted
        // does not run there.
        val activity = activity as? ComponentActivity ?: return
        // Only the missing permissions are requested; e.g. for LOCATION with fine granted and
        // coarse not, just coarse is asked for.
        val missing = type.permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        // Declared before register so that the result callback can unregister its own launcher.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The counter makes each key unique, e.g. permission_LOCATION_0 then
        // permission_LOCATION_1, so overlapping requests don't share a registration.
        launcher = activity.activityResultRegistry.register(
            "permission_${type}_${requests++}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Every requested permission must be granted; a single denial skips onGranted.
            if (result.values.all { it }) onGranted() else if (showDenied) toast(R.string.permission_denied)
        }
        launcher.launch(missing.toTypedArray())
    }

    private companion object {
        /**
         * Shared by all instances, so keys stay unique across proxies in the process.
         */
        var requests = 0
    }
}
