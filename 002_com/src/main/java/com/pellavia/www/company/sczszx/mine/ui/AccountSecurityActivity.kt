/*
 * Shows the account security screen. It writes the user's phone number, with its middle digits
 * masked, into binding.d. It also wires binding.c and binding.b to listeners that open login-gated
 * routes, ignoring repeat clicks within 800 ms.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActAccountSecurityBinding

class AccountSecurityActivity : BaseActivity<ActAccountSecurityBinding>() {

    private fun setPhone() {
        // A null phone, or any length other than 11, leaves the view untouched; e.g. 12345678901
        // is shown as 123****8901.
        UserManager.userInfo.phone?.apply {
            // 手机号中间四位打码显示
            if (length == 11)
                binding.d.text = replace(
                    Regex("(\\d{3})\\d{4}(\\d{4})"),
                    "$1****$2"
                )
        }
    }

    override fun initData() {
        // The callback re-runs setPhone. The direct call below then fills the view at once.
        UserWorker.liveData(this, this) { setPhone() }
        setPhone()
    }

    override fun initView() {
        setToolBarTitle(R.string.account_security)

        binding.c.setOnClickListener(EditUserInfoClickListener(binding.c, 800))

        binding.b.setOnClickListener(BindPhoneClickListener(binding.b, 800))
    }
}
