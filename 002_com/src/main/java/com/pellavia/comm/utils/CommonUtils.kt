/*
 * Stateless helpers marked @JvmStatic so Java code can call them without INSTANCE; most forward
 * straight to AndroidUtilCode, the Kotlin standard library or the platform.
 */
package com.pellavia.comm.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

object CommonUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    /**
     * True for both null and an empty string.
     */
    @JvmStatic
    fun isNullorEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotNull(any: Any?): Boolean = any != null

    @JvmStatic
    fun isNull(any: Any?): Boolean = any == null

    @JvmStatic
    fun toast(text: String) {
        ToastUtils.showShort(text)
    }

    @JvmStatic
    fun toast(@StringRes resId: Int) {
        ToastUtils.showShort(resId)
    }

    /**
     * 延迟 timeInMillis 毫秒后在主线程执行，页面已关闭时不执行
     */
    @JvmStatic
    fun runOnUiThreadDelayed(activity: Activity, timeInMillis: Int, block: () -> Unit) {
        // Posting on the decor view queues the block with the view's handler. The isFinishing
        // check runs when the delay ends, so a 500 ms delay started just before finish() skips the
        // block.
        activity.window.decorView.postDelayed({ if (!activity.isFinishing) block() }, timeInMillis.toLong())
    }

    /**
     * 应用的 FileProvider
     */
    @JvmStatic
    fun getAuthority(): String = AppUtils.getAppPackageName() + ".fileProvider"

    /**
     * 瑞芯微（RK）芯片的设备
     */
    @JvmStatic
    fun isRK(): Boolean = Build.HARDWARE.startsWith("rk")

    /**
     * 视频的缩略图（Android Q 起），取不到时为 null
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun getVideoThumbnailBitmap(uri: Uri, context: Context, width: Int, height: Int): Bitmap? = try {
        // loadThumbnail throws IOException when no thumbnail can be made; the catch below also
        // turns any other Exception into a null result.
        context.contentResolver.loadThumbnail(uri, Size(width, height), null)
    } catch (e: Exception) {
        null
    }
}
