/*
 * Lists the media under channelId and opens a tapped item's url in the page routed at
 * /comm/simpleWeb, with its name as the title. listLiveData fills the adapter and drives the state
 * view. Tapping the error view reloads the same channelId.
 */
package com.pellavia.www.company.sczszx.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ActMediaListBinding
import com.therouter.TheRouter

/**
 * 媒体列表：点击一项打开它的网页
 */
class MediaListActivity : BaseActivity<ActMediaListBinding>() {

    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    private val mAdapter by lazy { MediaListAdapter() }

    override fun initView() {
        setToolBarTitle(R.string.media_list)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // url and name may be null; they are passed on as they are.
            TheRouter.build("/comm/simpleWeb").withString("URL", item.url).withString("TITLE", item.name).navigation()
        }
    }

    override fun initData() {
        mModel.listLiveData.observeInActivity(this) { mAdapter.setList(it) }
        binding.stateView.follow(this, mModel.listLiveData) { mModel.getMediaList(channelId) }
        mModel.getMediaList(channelId)
    }
}
