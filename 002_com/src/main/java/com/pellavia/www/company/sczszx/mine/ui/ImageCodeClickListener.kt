/*
 * Handles taps on the image code by reloading the image from the image-code address. Repeated taps
 * within the interval are ignored, using the timestamp stored on the target view.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.mine.databinding.ActBindPhoneBinding
import com.pellavia.www.company.sczszx.mine.base.MineApi

class ImageCodeClickListener(private val target: View,
                             private val interval: Long,
                             private val binding: ActBindPhoneBinding) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val currentClickTime = System.currentTimeMillis()
        // With an interval of 800, a second tap 300 ms later is ignored unless the target is
        // Checkable.
        if (currentClickTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentClickTime
            binding.codeIv.loadURI(MineApi.imageCodeUrl)
        }
    }
}
