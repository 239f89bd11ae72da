/*
 * Throttled click listener that flips the checked state of binding.b, passing true as the second
 * argument of setChecked.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.databinding.ActLoginBinding

internal class ThrottledCheckToggle(
    private val target: View,
    private val interval: Long,
    private val binding: ActLoginBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Repeated clicks are throttled; checkable views always pass
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // The test is strictly greater, so with interval 300 a click exactly 300 ms after the
            // last one is skipped.
            target.lastClickTime = currentTime
            binding.b.setChecked(!binding.b.isChecked, true)
        }
    }
}
