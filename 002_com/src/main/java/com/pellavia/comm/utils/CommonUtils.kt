package com.pellavia.comm.utils

import com.blankj.utilcode.util.SizeUtils

object CommonUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun isNullorEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
