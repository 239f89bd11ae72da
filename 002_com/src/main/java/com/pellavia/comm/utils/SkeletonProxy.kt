/*
 * Holds at most one placeholder at a time, because each show first calls hide, which restores
 * whatever was replaced before. A plain view is swapped out of its parent at the same index. A
 * RecyclerView keeps its place and only has its adapter replaced by one that shows skeleton rows.
 */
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
    /**
     * The real view while its skeleton sits in the layout; it is set and cleared together with
     * skeleton.
     */
    private var target: View? = null
    private var skeleton: View? = null
    private var recyclerView: RecyclerView? = null
    private var actualAdapter: RecyclerView.Adapter<*>? = null

    fun showViewSkeleton(view: View, lifecycle: Lifecycle, @LayoutRes layout: Int) {
        hide()
        // The view must already be attached to a ViewGroup, or this cast throws.
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        skeleton = LayoutInflater.from(view.context).inflate(layout, parent, false).also {
            // Reusing the view's index and layout params keeps the skeleton in the same slot, e.g.
            // child 2 of a LinearLayout stays child 2.
            parent.removeViewAt(index)
            parent.addView(it, index, view.layoutParams)
        }
        target = view
        // Restores the view when the lifecycle is destroyed, in case hide was not called before
        // then.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) hide()
        })
    }

    /**
     * 列表加载时显示骨架布局的行，hide 后换回 adapter
     */
    fun showRecyclerViewSkeleton(view: RecyclerView, lifecycle: Lifecycle, adapter: RecyclerView.Adapter<*>, @LayoutRes layout: Int) {
        hide()
        recyclerView = view
        actualAdapter = adapter
        view.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Three placeholder rows, each a fresh inflation of layout with nothing bound.
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }
    }

    fun hide() {
        // Puts the real adapter back; when no list skeleton is shown, both are null and nothing
        // changes.
        recyclerView?.adapter = actualAdapter
        recyclerView = null
        // Stops here when no view skeleton is shown; target and skeleton are set and cleared
        // together, so the !! below holds.
        val view = target ?: return
        val shown = skeleton!!
        val parent = shown.parent as ViewGroup
        val index = parent.indexOfChild(shown)
        parent.removeViewAt(index)
        // The skeleton was added with the view's own params, so the view returns with its original
        // layout.
        parent.addView(view, index, shown.layoutParams)
        target = null
        skeleton = null
    }
}
