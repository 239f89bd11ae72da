package com.pellavia.comm

import android.content.Context
import android.view.View
import androidx.annotation.StringRes

/**
 * 上次点击的时间，用于防止重复点击
 */
var View.lastClickTime: Long
    get() = getTag(R.id.last_click_time) as? Long ?: 0L
    set(value) = setTag(R.id.last_click_time, value)

/**
 * 点击，800 毫秒内的重复点击忽略
 */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= 800) {
            lastClickTime = now
            block(it)
        }
    }
}

fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun getString(context: Context, @StringRes resId: Int, vararg args: Any): String = context.getString(resId, *args)
