/*
 * Plays the refresh frames on an ImageView by reposting one Runnable on the view's queue every 120
 * ms. start restarts from the first frame, and stop removes the pending post.
 */
package com.pellavia.comm.weight.refresh

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.pellavia.comm.R

/**
 * 下拉刷新图标的逐帧动画：isOneShot 时停在最后一帧，否则循环到 stop
 */
class BitmapAnimator(private val imageView: ImageView) {

    var isOneShot = true

    /**
     * All frames are decoded once, when the animator is built.
     */
    val bitmaps: List<Bitmap> = FRAMES.map { BitmapFactory.decodeResource(imageView.resources, it) }

    private var index = 0

    private val nextFrame = object : Runnable {
        override fun run() {
            imageView.setImageBitmap(bitmaps[index])
            index++
            if (index == bitmaps.size) {
                // With three frames, one-shot playback ends after frame 3 is shown at about 240
                // ms, with no further post.
                if (isOneShot) return
                index = 0
            }
            imageView.postDelayed(this, FRAME_MILLIS)
        }
    }

    fun start() {
        // Removing a pending post first keeps two chains from running at once, which would skip
        // frames.
        stop()
        index = 0
        imageView.post(nextFrame)
    }

    fun stop() {
        imageView.removeCallbacks(nextFrame)
    }

    private companion object {
        val FRAMES = intArrayOf(R.drawable.refresh_frame_1, R.drawable.refresh_frame_2, R.drawable.refresh_frame_3)
        const val FRAME_MILLIS = 120L
    }
}
