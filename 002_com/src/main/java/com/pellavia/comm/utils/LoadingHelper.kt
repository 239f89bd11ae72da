/*
 * Keeps one LoadingProxy per activity, created on the first show and reused for later shows and
 * dismisses.
 */
package com.pellavia.comm.utils

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * 页面的加载框，每个页面一个
 */
object LoadingHelper {

    /**
     * Weak keys let a closed activity and its proxy be collected without explicit cleanup; the map
     * has no locking of its own.
     */
    private val proxies = WeakHashMap<Activity, LoadingProxy>()

    fun showLoading(activity: Activity) {
        // An activity that is not a LifecycleOwner passes null as the owner.
        proxies.getOrPut(activity) { LoadingProxy(activity) }.showLoading(activity as? LifecycleOwner)
    }

    fun showLoading(activity: Activity, @StringRes messageId: Int) {
        proxies.getOrPut(activity) { LoadingProxy(activity) }.showLoading(activity as? LifecycleOwner, messageId)
    }

    fun dismissLoading(activity: Activity) {
        // Does nothing if loading was never shown for this activity.
        proxies[activity]?.dismissLoading()
    }
}
