/*
 * Throttled click listener that checks the login form before calling mModel.getCode. The text of
 * binding.h is always required, while binding.f is required only when the app config's
 * is_image_code is true. A blank required value stops the request with a toast.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActLoginBinding
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.utils.CommonUtils

internal class CodeRequestClick(
    private val target: View,
    private val interval: Long,
    private val binding: ActLoginBinding,
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Repeated clicks are throttled; checkable views always pass
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            // Order matters here: with both fields empty, only login_account_hint is shown.
            if (CommonUtils.isNullorEmpty(binding.h.text.toString())) {
                CommonUtils.toast(R.string.login_account_hint)
            } else if (AppConfigManager.getConfig().is_image_code == true && CommonUtils.isNullorEmpty(
                    binding.f.text.toString()
                )
            ) {
                // A null is_image_code counts as off, because only == true turns this check on.
                CommonUtils.toast(R.string.image_code_hint)
            } else {
                // The config is read again here, and when is_image_code is false or null, null is
                // sent instead of binding.f's text.
                activity.mModel.getCode(
                    binding.h.text.toString(),
                    if (AppConfigManager.getConfig().is_image_code == true) {
                        binding.f.text.toString()
                    } else null
                )
            }
        }
    }
}
