/*
 * MutableLiveData that does not replay the value already held to a new observer, and that drops
 * nulls unless allowNullValue is set.
 */
package com.pellavia.comm.livedata

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不回放旧值的 LiveData：观察者只收到它注册之后设置的值；allowNullValue 为 false 时忽略 null
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    @JvmField
    protected var allowNullValue = false

    /**
     * Counts the setValue calls that are accepted. Each observe compares it with the count
     * captured when it started.
     */
    private var version = 0

    override fun setValue(value: T?) {
        // A dropped null does not increase version, so no observer ever receives it.
        if (value == null && !allowNullValue) return
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        // For example, if version is 3 when observe is called, the current value is not delivered;
        // the next set, version 4, is.
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }

    /**
     * Uses the view lifecycle, so it must be called while the fragment has a view.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}
