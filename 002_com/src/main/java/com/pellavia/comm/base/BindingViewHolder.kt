/*
 * View holder that keeps the ViewBinding it was built from and uses the binding's root as its item
 * view. Its factory inflates a binding either from an explicit binding class or, through
 * ViewBindingUtil, from the generic binding type of a given object such as an adapter.
 */
package com.pellavia.comm.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.ViewBindingUtil

/**
 *@description: BindingViewHolder
 */
class BindingViewHolder<out VB : ViewBinding>(val binding: VB) :
    BaseViewHolder(binding.root) {
    companion object BindingViewHolderFactory {

        /**
         * 创建 ViewBinding
         */
        @JvmStatic //给了java使用
        @JvmName("create") // 命名在java
        fun <VB : ViewBinding> create(clazz: Class<VB>, parent: ViewGroup): BindingViewHolder<VB> {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the item view to the parent
            // itself.
            val binding = ViewBindingUtil.inflate(clazz, inflater,parent, false)
            return BindingViewHolder(binding)
        }

        /**
         * 反射创建 ViewBinding
         */
        @JvmStatic //给了java使用
        @JvmName("createWithGeneric") // 命名在java
        fun <VB : ViewBinding> createWithGeneric(any: Any, parent: ViewGroup): BindingViewHolder<VB> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewBindingUtil.inflateWithGeneric<VB>(
                any, inflater, parent, false
            )
            return BindingViewHolder(binding)
        }


    }
}
