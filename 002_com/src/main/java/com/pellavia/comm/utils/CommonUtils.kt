package com.pellavia.comm.utils

import android.app.Activity
import androidx.annotation.StringRes
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

object CommonUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun isNullorEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun toast(@StringRes resId: Int) = ToastUtils.showShort(resId)

    @JvmStatic
    fun toast(text: String) = ToastUtils.showShort(text)

    /**
     * 延时在主线程执行，页面已关闭时不再执行
     */
    @JvmStatic
    fun runOnUiThreadDelayed(activity: Activity, delayMillis: Int, block: () -> Unit) {
        ThreadUtils.runOnUiThreadDelayed({ if (!activity.isFinishing) block() }, delayMillis.toLong())
    }
}
