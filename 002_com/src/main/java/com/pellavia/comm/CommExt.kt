/*
 * Shared Kotlin extensions for views, toasts, threads, request states and text input. Click
 * throttling keeps the last click time in a view tag, so onClick and click on the same view share
 * one timer. The two apiState functions turn a StateEntity into callbacks, and the paged form
 * builds on the single one.
 */
package com.pellavia.comm

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mmkv.MMKV
import com.pellavia.comm.entity.StateEntity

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
        // Example: a click at 1000 ms and then one at 1700 ms is dropped because 700 < 800; one at
        // 1800 ms runs.
        if (now - lastClickTime >= 800) {
            lastClickTime = now
            block(it)
        }
    }
}

/**
 * 点击，time 毫秒内的重复点击忽略
 */
fun <T : View> T.click(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Same rule with a chosen window; time 0 lets every click through.
        if (now - lastClickTime >= time) {
            lastClickTime = now
            block(this)
        }
    }
}

fun View.isVisible(visible: Boolean) {
    // False gives GONE rather than INVISIBLE, so the view takes no space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun getString(context: Context, @StringRes resId: Int, vararg args: Any): String = context.getString(resId, *args)

fun String.toast() {
    ToastUtils.showShort(this)
}

/**
 * 按请求状态回调：开始 onLoading，结束（成功或失败）onComplete，失败再 onError(错误信息, 错误码)
 */
fun StateEntity.apiState(
    onLoading: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onError: ((String, Int) -> Unit)? = null
) {
    // Codes other than the four listed run no callback.
    when (stateCode) {
        StateEntity.LOADING -> onLoading?.invoke()
        StateEntity.SUCCESS, StateEntity.EMPTY -> onComplete?.invoke()
        StateEntity.ERROR -> {
            // onComplete runs before onError, so finishing work happens for failures too.
            onComplete?.invoke()
            onError?.invoke(errorMsg, errorCode)
        }
    }
}

/**
 * 分页请求的状态：结束时 onComplete，再按结果 onSuccess(这一页)、onEmpty（第一页没有数据）或 onError
 */
fun apiState(
    state: StateEntity,
    onComplete: () -> Unit,
    onError: (String, Int) -> Unit,
    onSuccess: (List<*>) -> Unit,
    onEmpty: () -> Unit
) {
    state.apiState(onComplete = onComplete, onError = onError)
    // On ERROR only onComplete and onError run; SUCCESS also passes state.page, and EMPTY calls
    // onEmpty after onComplete.
    if (state.stateCode == StateEntity.SUCCESS) onSuccess(state.page)
    if (state.stateCode == StateEntity.EMPTY) onEmpty()
}

/**
 * String.toast() also compiles to a static toast(String), so the JVM names must differ; toastRes
 * below avoids the same clash with toast(Int).
 */
@JvmName("toastText")
fun toast(text: String) {
    ToastUtils.showShort(text)
}

fun toast(@StringRes resId: Int) {
    ToastUtils.showShort(resId)
}

@JvmName("toastRes")
fun @receiver:StringRes Int.toast() {
    ToastUtils.showShort(this)
}

/**
 * 在主线程执行，已在主线程时立即执行
 */
fun Any.runOnUiThread(block: () -> Unit) {
    ThreadUtils.runOnUiThread { block() }
}

/**
 * 延迟 timeInMillis 毫秒后在主线程执行
 */
fun Any.runOnUiThreadDelayed(timeInMillis: Long, block: () -> Unit) {
    ThreadUtils.runOnUiThreadDelayed({ block() }, timeInMillis)
}

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

fun EditText.setMaxLength(maxLength: Int): EditText {
    // Replaces any filters already set rather than adding to them.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    return this
}

fun EditText.setOnTextChanged(onChanged: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // Only onTextChanged is forwarded; the other two callbacks do nothing.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onChanged(s, start, before, count)
        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * 网页等使用的键值存储
 */
val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

fun SimpleDraweeView.loadURI(uri: String) {
    setImageURI(uri)
}

/**
 * 去掉地名末尾的省、市、县、区
 */
fun String?.deleteSuffix(): String? = this?.replace(Regex("[省市县区]$"), "")

fun SimpleDraweeView.loadURI(uri: String, width: Int, height: Int) {
    setImageURI(uri)
}

fun SimpleDraweeView.loadWrapURI(uri: String) {
    setImageURI(uri)
}
