/*
 * Shows debug details: the app's signing MD5 and the JPush registration ID. It also lets the user
 * toggle UserManager.debug, which is stored at once but, as the toast says, takes effect only
 * after the app restarts.
 */
package com.pellavia.comm.ui.debug

import cn.jpush.android.api.JPushInterface

import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActDebugInfoBinding

import java.util.Locale

import com.blankj.utilcode.util.AppUtils
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.CommonUtils

class InfoActivity : BaseActivity<ActDebugInfoBinding>() {
    override fun initView() {
        setToolBarTitle(R.string.debug_info)

        // The signature list prints as bracketed, colon-separated hex; removing brackets and
        // colons and lowercasing turns [AB:CD] into abcd.
        binding.c.text =
            getString(
                R.string.md5_n_s,
                AppUtils.getAppSignaturesMD5()
                    .toString()
                    .replace("[", "")
                    .replace("]", "")
                    .replace(":", "")
                    .lowercase(Locale.ROOT)
            )

        binding.d.text = getString(
            R.string.rid_n_s,
            JPushInterface.getRegistrationID(applicationContext)
        )

        binding.b.setCheckedNoEvent(UserManager.debug)
        binding.b.setOnCheckedChangeListener { _, isChecked ->
            UserManager.debug = isChecked
            CommonUtils.toast("重启APP即可生效")
        }

    }

    override fun initData() {

    }
}
