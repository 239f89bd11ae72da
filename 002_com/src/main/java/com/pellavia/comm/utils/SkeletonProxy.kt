package com.pellavia.comm.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * 骨架屏：加载时用骨架布局占住视图的位置，hide 后换回视图
 */
class SkeletonProxy {
    private var target: View? = null
    private var skeleton: View? = null

    fun showViewSkeleton(view: View, lifecycle: Lifecycle, @LayoutRes layout: Int) {
        hide()
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        skeleton = LayoutInflater.from(view.context).inflate(layout, parent, false).also {
            parent.removeViewAt(index)
            parent.addView(it, index, view.layoutParams)
        }
        target = view
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) hide()
        })
    }

    /**
     * 列表加载时的骨架：骨架布局占住列表的位置
     */
    fun showRecyclerViewSkeleton(recyclerView: RecyclerView, lifecycle: Lifecycle, adapter: RecyclerView.Adapter<*>, @LayoutRes layout: Int) {
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
        showViewSkeleton(recyclerView, lifecycle, layout)
    }

    fun hide() {
        val view = target ?: return
        val shown = skeleton!!
        val parent = shown.parent as ViewGroup
        val index = parent.indexOfChild(shown)
        parent.removeViewAt(index)
        parent.addView(view, index, shown.layoutParams)
        target = null
        skeleton = null
    }
}
