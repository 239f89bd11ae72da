/*
 * Handles taps on the get-code button. It uses the same per-view time throttle as the other
 * listeners on this screen and checks the inputs before the request. The account must be filled.
 * When image codes are enabled in the app config, the image code must be filled too. Only then
 * does it ask the view model for a code.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActBindPhoneBinding
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.toast

class GetCodeClickListener(private val target: View,
                           private val interval: Long,
                           private val binding: ActBindPhoneBinding,
                           private val activity: BindPhoneActivity) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val currentClickTime = System.currentTimeMillis()
        // A Checkable target bypasses the 800 ms throttle.
        if (currentClickTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentClickTime
            // A failed check shows a hint toast and sends nothing. The throttle timestamp is still
            // updated.
            if (CommonUtils.isNullorEmpty(binding.loginAccountEdit.text.toString())) {
                R.string.login_account_hint.toast()
            } else if (AppConfigManager.getConfig().is_image_code == true
                && CommonUtils.isNullorEmpty(binding.imageCodeEdt.text.toString())
            ) {
                R.string.image_code_hint.toast()
            } else {
                // The image code is sent only when the config enables it, and null is passed
                // otherwise.
                activity.mModel.run {
                    getCode(
                        binding.loginAccountEdit.text.toString(),
                        if (AppConfigManager.getConfig().is_image_code == true) binding.imageCodeEdt.text.toString() else null
                    )
                }
            }
        }
    }
}
