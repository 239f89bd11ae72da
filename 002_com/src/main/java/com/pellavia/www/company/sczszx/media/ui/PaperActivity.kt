/*
 * Hosts the e-paper catalog by creating the fragment routed at /media/paperMain, with channelId as
 * ID, and placing it in fragment_container. The fragment loads its own data, so initData does
 * nothing.
 */
package com.pellavia.www.company.sczszx.media.ui

import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ActMediaListBinding
import com.therouter.TheRouter

/**
 * 电子报：最新一期的目录（PaperMainFragment）
 */
class PaperActivity : BaseActivity<ActMediaListBinding>() {

    @JvmField
    var channelId: Int = 0

    override fun initView() {
        setToolBarTitle(R.string.media_paper)
        val fragment = TheRouter.build("/media/paperMain").withInt("ID", channelId).createFragment<Fragment>()!!
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    override fun initData() = Unit
}
