package com.pellavia.comm.utils

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 权限申请：权限都已授予时直接执行，否则先向用户申请，全部同意后再执行
 */
class PermissionProxy(private val activity: ComponentActivity, private val type: PermissionType) {

    fun launch(block: () -> Unit) {
        val denied = type.permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            block()
            return
        }
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permission_${type.name}_${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            if (result.values.all { it }) block()
        }
        launcher.launch(denied.toTypedArray())
    }
}
