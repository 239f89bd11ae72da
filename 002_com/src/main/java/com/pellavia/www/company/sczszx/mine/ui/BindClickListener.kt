/*
 * Handles taps on the bind button with a time-based throttle. An accepted tap hides the soft
 * keyboard and passes the account and code fields' text to the activity's view model to bind the
 * phone.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.databinding.ActBindPhoneBinding

class BindClickListener(private val target: View,
                        private val interval: Long,
                        private val activity: BindPhoneActivity,
                        private val binding: ActBindPhoneBinding) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val currentClickTime = System.currentTimeMillis()
        // A Checkable target skips the throttle. Otherwise, with an interval of 800, a tap 500 ms
        // after the last accepted one is dropped.
        if (currentClickTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentClickTime
            KeyboardUtils.hideSoftInput(activity)
            activity.mModel.run {
                phoneBind(
                    binding.loginAccountEdit.text.toString(),
                    binding.loginCodeEdit.text.toString()
                )
            }
        }
    }
}
