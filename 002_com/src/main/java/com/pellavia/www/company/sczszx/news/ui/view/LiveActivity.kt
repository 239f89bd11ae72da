/*
 * Plays the stream at url in the layout's player: initView sets the title and registers the
 * activity as its own lifecycle observer through VideoLifecycleObserver, then initData sets the
 * source and starts playback.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActLiveBinding

/**
 * 直播：播放 URL 的直播流
 */
class LiveActivity : BaseActivity<ActLiveBinding>(), VideoLifecycleObserver {

    @JvmField
    var url: String = ""

    override fun initView() {
        setToolBarTitle(R.string.news_live)
        lifecycle.addObserver(this)
    }

    override fun initData() {
        binding.player.setUp(url, false, "")
        binding.player.startPlayLogic()
    }
}
