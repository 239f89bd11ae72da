/*
 * TV screen that loads channels for channelId into a three-column grid. A tap marks that channel
 * as selected, redraws the grid and starts WatchTvLiveActivity with the channel id as the string
 * extra "id". tvLiveData fills the grid and drives the state view, whose error view retries the
 * same request.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivan.tvlive.ui.WatchTvLiveActivity
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ActMediaListBinding

/**
 * 电视：频道列表，点击一个频道看它的直播
 */
class MediaTvActivity : BaseActivity<ActMediaListBinding>() {

    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    private val mAdapter by lazy { MediaTvAdapter() }

    override fun initView() {
        setToolBarTitle(R.string.media_tv)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
            mAdapter.notifyDataSetChanged()
            startActivity(Intent(this, WatchTvLiveActivity::class.java).putExtra("id", mAdapter.getItem(position).id.toString()))
        }
    }

    override fun initData() {
        mModel.tvLiveData.observeInActivity(this) { mAdapter.setList(it) }
        binding.stateView.follow(this, mModel.tvLiveData) { mModel.getMediaTv(channelId) }
        mModel.getMediaTv(channelId)
    }
}
