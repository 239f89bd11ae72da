package com.pellavia.www.company.sczszx.mine.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActBindPhoneBinding
import unnamed.AppConfigManager
import unnamed.isNullorEmpty
import unnamed.toast

/**
 * Asks for an SMS code, after checking the phone and, when required, the image code.
 */
class GetCodeClickListener(private val target: View,
                           private val interval: Long,
                           private val binding: ActBindPhoneBinding,
                           private val activity: BindPhoneActivity) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(currentClickTime)
            val view = target as TextView
            // The phone is checked first, so when both fields are empty only the phone hint is
            // shown.
            if (isNullorEmpty(binding.loginAccountEdit.text.toString())) {
                R.string.login_account_hint.toast()
            } else if (AppConfigManager.getInstance().getConfig().is_image_code() == true
                && isNullorEmpty(binding.imageCodeEdt.text.toString())
            ) {
                R.string.image_code_hint.toast()
            } else {
                activity.mModel.run {
                    getCode(
                        activity.binding.loginAccountEdit.text.toString(),
                        if (AppConfigManager.getInstance().getConfig().is_image_code() == true) binding.imageCodeEdt.text.toString() else null
                    )
                }
            }
        }
    }
}
