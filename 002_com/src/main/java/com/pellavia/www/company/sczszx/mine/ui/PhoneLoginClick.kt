/*
 * Throttled click listener for phone login. Only when activity.noticeAnim() returns true does it
 * clear activity.platform and call mModel.phoneLogin with the text of binding.h and binding.i.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.databinding.ActLoginBinding

internal class PhoneLoginClick(
    private val target: View,
    private val interval: Long,
    private val activity: LoginActivity,
    private val binding: ActLoginBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Repeated clicks are throttled; checkable views always pass
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            // The keyboard is hidden even when noticeAnim returns false and no login is sent.
            KeyboardUtils.hideSoftInput(activity)
            if (activity.noticeAnim()) {
                // platform is set to null before phoneLogin runs, so no earlier value remains when
                // the request starts.
                activity.platform = null
                activity.mModel.phoneLogin(
                    binding.h.text.toString(),
                    binding.i.text.toString()
                )
            }
        }
    }
}
