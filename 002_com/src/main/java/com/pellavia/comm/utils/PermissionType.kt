package com.pellavia.comm.utils

import android.Manifest

/**
 * 各功能需要的权限
 */
enum class PermissionType(vararg val permissions: String) {
    /** 扫码：相机 */
    SCAN(Manifest.permission.CAMERA)
}
