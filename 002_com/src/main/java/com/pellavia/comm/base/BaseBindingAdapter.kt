/*
 * Base list adapter whose view holders are built by createWithGeneric from this adapter's binding
 * type argument, so the layout id passed upward is 0.
 */
package com.pellavia.comm.base

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: List<T>? = null) :
    BaseQuickAdapter<T, BindingViewHolder<VB>>(0, data?.toMutableList()) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return BindingViewHolder.createWithGeneric(this, parent)
    }
}
