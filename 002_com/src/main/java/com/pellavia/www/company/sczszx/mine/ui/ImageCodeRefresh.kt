/*
 * Throttled click listener that reloads binding.d from MineApi.imageCodeUrl through the loadURI
 * extension each time a click is accepted.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.mine.databinding.ActLoginBinding
import com.pellavia.www.company.sczszx.mine.base.MineApi

internal class ImageCodeRefresh(
    private val target: View,
    private val interval: Long,
    private val binding: ActLoginBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Repeated clicks are throttled; checkable views always pass
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // With interval 500 and a last click at 1000, a click at 1500 is ignored and one at
            // 1501 reloads.
            target.lastClickTime = currentTime
            binding.d.loadURI(MineApi.imageCodeUrl)
        }
    }
}
