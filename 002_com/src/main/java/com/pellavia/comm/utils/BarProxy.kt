/*
 * Observes a fragment's view lifecycle and turns resume and pause into visibility callbacks. On
 * resume of a fragment that is not hidden, it marks it visible, runs lazyData once per view, sets
 * up the immersion bar, then calls onVisible. Pause clears visible and calls onInvisible, and view
 * destroy lets lazyData run again for the next view. Fragments take part by implementing
 * FragmentCallbacks and ImmersionBarCallbacks.
 */
package com.pellavia.comm.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.base.FragmentCallbacks
import com.pellavia.comm.base.ImmersionBarCallbacks

/**
 * 跟随 Fragment 视图的生命周期：可见时（resumed 且未隐藏）回调 lazyData（每个视图一次）、
 * onVisible 与沉浸式状态栏，不可见时回调 onInvisible
 */
class BarProxy : LifecycleEventObserver {

    private var fragment: Fragment? = null
    private var visible = false
    private var lazyLoaded = false

    /**
     * Must be called while the fragment has a view, because viewLifecycleOwner throws when there
     * is none.
     */
    fun init(fragment: Fragment) {
        this.fragment = fragment
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    fun isUIVisible(): Boolean = visible

    fun onConfigurationChanged() {
        if (visible) initImmersionBar()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val current = fragment ?: return
        when (event) {
            Lifecycle.Event.ON_RESUME -> if (!current.isHidden) {
                visible = true
                if (!lazyLoaded) {
                    lazyLoaded = true
                    (current as? FragmentCallbacks)?.lazyData()
                }
                initImmersionBar()
                (current as? FragmentCallbacks)?.onVisible()
            }
            Lifecycle.Event.ON_PAUSE -> if (visible) {
                visible = false
                (current as? FragmentCallbacks)?.onInvisible()
            }
            Lifecycle.Event.ON_DESTROY -> lazyLoaded = false
            else -> Unit
        }
    }

    private fun initImmersionBar() {
        val callbacks = fragment as? ImmersionBarCallbacks ?: return
        if (callbacks.immersionBarEnabled()) callbacks.initImmersionBar()
    }
}
