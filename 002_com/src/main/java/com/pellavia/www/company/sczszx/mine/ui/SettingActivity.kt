/*
 * Settings hub with two entries that open AccountSecurityActivity and FontSizeActivity through
 * explicit intents; there is no data to load, so initData is empty.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.content.Intent
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.onClick
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActSettingBinding

/**
 * 设置：账号与安全、字体大小
 */
class SettingActivity : BaseActivity<ActSettingBinding>() {

    override fun initView() {
        setToolBarTitle(R.string.setting)
        binding.accountSecurityTv.onClick { startActivity(Intent(this, AccountSecurityActivity::class.java)) }
        binding.fontSizeTv.onClick { startActivity(Intent(this, FontSizeActivity::class.java)) }
    }

    override fun initData() {
    }
}
