/*
 * Supplies a custom pull-to-refresh header for SmartRefreshLayout: it inflates a view with an icon
 * and a title, switches the title text as the refresh state changes, and loops a bitmap animation
 * on the icon while refreshing. The layout calls onStateChanged as the user drags, onStartAnimator
 * when refreshing begins and onFinish when it ends. One lazily built animator is shared by all of
 * these callbacks.
 */
package com.pellavia.comm.weight.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pellavia.comm.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class AnimHeader(val context: Context) : RefreshHeader {

    /**
     * Inflated with a null parent, so the hosting refresh layout supplies the layout params.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.view_list_header, null)
    private val refreshIconIv: ImageView = view.findViewById(R.id.refresh_icon_iv)
    private val refreshTitleTv: TextView = view.findViewById(R.id.refresh_title_tv)

    /**
     * Every path that resets the icon reads bitmaps[0], so this animator must expose at least one
     * frame.
     */
    private val animation: BitmapAnimator by lazy {
        BitmapAnimator(refreshIconIv).apply {
            isOneShot = false
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View = view

    /**
     * Stops the loop, shows the first frame and a success or error text. The returned 500 is the
     * delay in milliseconds that the library waits before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animation.stop()

        refreshIconIv.setImageBitmap(animation.bitmaps[0])
        if (success) {
            refreshTitleTv.setText(R.string.refresh_complete)
        } else {
            refreshTitleTv.setText(R.string.refresh_error)
        }
        return 500
    }

    override fun isSupportHorizontalDrag(): Boolean = false
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Shows the first frame, then starts the loop. It runs until onFinish, or until the state
     * changes to PullDownToRefresh or None.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        refreshIconIv.setImageBitmap(animation.bitmaps[0])
        animation.start()
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Refreshing and ReleaseToRefresh change only the text, so an animation that is already
        // running keeps going through them.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                refreshTitleTv.setText(R.string.pull_down_to_refresh)
                refreshIconIv.setImageBitmap(animation.bitmaps[0])
                animation.stop()
            }
            RefreshState.Refreshing -> refreshTitleTv.setText(R.string.refreshing)
            RefreshState.None -> {
                refreshTitleTv.setText(R.string.pull_down_to_refresh)
                refreshIconIv.setImageBitmap(animation.bitmaps[0])
                animation.stop()
            }
            RefreshState.ReleaseToRefresh -> refreshTitleTv.setText(R.string.release_to_refresh)

            else -> {
                refreshTitleTv.setText(R.string.pull_down_to_refresh)
                refreshIconIv.setImageBitmap(animation.bitmaps[0])
            }
        }
    }
}
