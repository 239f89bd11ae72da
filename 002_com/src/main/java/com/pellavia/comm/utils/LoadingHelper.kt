package com.pellavia.comm.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * 页面的加载框，每个页面一个
 */
object LoadingHelper {

    private val proxies = WeakHashMap<Activity, LoadingProxy>()

    fun showLoading(activity: Activity) {
        proxies.getOrPut(activity) { LoadingProxy(activity) }.showLoading(activity as? LifecycleOwner)
    }

    fun dismissLoading(activity: Activity) {
        proxies[activity]?.dismissLoading()
    }
}
