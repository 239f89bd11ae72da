/*
 * Groups the manifest permissions each feature needs; PermissionProxy requests only those not yet
 * granted.
 */
package com.pellavia.comm.utils

import android.Manifest

/**
 * 各功能需要的权限
 */
enum class PermissionType(val permissions: Array<String>) {
    SCAN(arrayOf(Manifest.permission.CAMERA)),
    /**
     * Both location levels are requested together.
     */
    LOCATION(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    STORAGE(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
}
