/*
 * Broadcast screen with a horizontal list of channels loaded for channelId, and the programmes of
 * the selected channel shown below. Each load selects the first channel. Every selection marks one
 * item and redraws the strip. It then swaps in a new BroadcastingListFragment configured with that
 * channel's id.
 */
package com.pellavia.www.company.sczszx.media.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivan.base.bean.ListenNewsConfigBean
import com.lorvivan.listen_news.fragment.BroadcastingListFragment
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ActMediaListBinding

/**
 * 广播：频道列表，下面是选中频道的节目（听新闻列表）
 */
class MediaFmActivity : BaseActivity<ActMediaListBinding>() {

    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    private val mAdapter by lazy { MediaFMAdapter() }

    override fun initView() {
        setToolBarTitle(R.string.media_fm)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position -> select(position) }
    }

    override fun initData() {
        mModel.listLiveData.observeInActivity(this) {
            mAdapter.setList(it)
            // An empty reply leaves the container untouched, since select(0) calls getItem(0).
            if (it.isNotEmpty()) select(0)
        }
        // Tapping the error view repeats the request with the same channelId.
        binding.stateView.follow(this, mModel.listLiveData) { mModel.getMediaList(channelId) }
        mModel.getMediaList(channelId)
    }

    private fun select(position: Int) {
        // Selection is a flag on each item, so all flags are reset before one is set.
        // notifyDataSetChanged then redraws the whole strip.
        mAdapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
        mAdapter.notifyDataSetChanged()
        val config = ListenNewsConfigBean(mAdapter.getItem(position).id.toString(), true)
        // replace keeps a single programme fragment in fragment_container, whichever channel was
        // picked before.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, BroadcastingListFragment().apply { arguments = bundleOf("config_listen" to config) })
            .commit()
    }
}
