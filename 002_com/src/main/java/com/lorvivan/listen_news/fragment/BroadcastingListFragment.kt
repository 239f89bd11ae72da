/*
 * Shows one channel's broadcast list and keeps it in sync with ListenNewsServiceManager's
 * playback. initView must run in this order: obtain the view model, apply the channel from the
 * "config_listen" argument, observe loading state, subscribe to play changes, configure the
 * recycler, and finally issue the first refresh. Pull-to-refresh and load-more map to
 * requestData(true/false). An item click plays that bean on this fragment's channel. Play events
 * update the adapter's currentId and scroll the playing item into view. Loading states drive both
 * the recycler's more/complete flags and the loading view.
 */
package com.lorvivan.listen_news.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvivan.base.LoadingType
import com.lorvivan.base.bean.ListenNewsConfigBean
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.databinding.FragmentBroadcstingListBinding
import com.lorvivan.listen_news.fragment.helper.ListenNewsServiceManager
import com.zjonline.mvp.BaseVBFragment
import com.zjonline.view.xrecyclerview.XRecyclerView

open class BroadcastingListFragment: BaseVBFragment<FragmentBroadcstingListBinding>() {

    private var viewModel: BroadcastListDataViewModel? = null
    /**
     * 滚动使指定位置可见
     */
    fun recyclerScrollToPosition(position: Int) {
        mViewBinding.recycler.apply {
            // Only a LinearLayoutManager is handled; other layout managers cause no scroll.
            when (layoutManager) {
                is LinearLayoutManager -> {
                    (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                        val firstIndex = layoutManager.findFirstVisibleItemPosition()
                        val lastIndex = layoutManager.findLastVisibleItemPosition()
                        // Targets between the first and last visible rows cause no scroll at all.
                        if (position <= firstIndex) {
                            smoothScrollToPosition(position)
                        } else if (position >= lastIndex) {
                            // This overshoots by two rows to give context below, capped at the
                            // last index. For example, position 10 with 11 items gives min(12, 10)
                            // = 10.
                            smoothScrollToPosition(minOf(position + 2, this.adapter!!.itemCount - 1))
                        }
                    }
                }
            }
        }
    }

    private fun updateLoading(type: LoadingType) {
        mViewBinding.recycler.apply {
            // Every update first resets hasMore to true and ends both refresh and load-more
            // animations, so only NO_MORE leaves hasMore off.
            setHasMore(true)
            loadComplete()
            flashComplete()
        }
        mViewBinding.loading.apply {
            when (type) {
                LoadingType.NONE -> {
                    stopLoading()
                }

                LoadingType.LOADING -> {
                    startLoading()
                }

                LoadingType.EMPTY -> {
                    stopLoadingError(
                        R.mipmap.default_page_empty_data,
                        "暂无数据", false
                    )
                }

                LoadingType.NO_MORE -> {
                    stopLoading()
                    mViewBinding.recycler.setHasMore(false)
                }

                LoadingType.ERROR -> {
                    stopLoadingError(
                        com.zjonline.mvp.R.mipmap.default_page_network,
                        getString(com.zjonline.mvp.R.string.xsb_core_net_noNet),
                        true
                    )
                }

                else -> {}
            }
        }
    }

    override fun initView(mViewBinding: FragmentBroadcstingListBinding?) {
        // Scoped to this fragment, so each list fragment gets its own view model and adapter.
        viewModel = ViewModelProvider(this)[BroadcastListDataViewModel::class.java]
        viewModel?.let {
            // The argument's channel replaces the default picked in the view model's init, and
            // does so before any request is made.
            arguments?.getParcelable<ListenNewsConfigBean>("config_listen")?.let { channel ->
                it.channel_id = channel.channelId
                if (channel.defaultSelected) {
                    //初始化监听列表id
                    ListenNewsServiceManager.getInstance().keyName = it.channel_id
                }
            }

            //加载状态变化时更新页面
            it.loadingLiveData.observe(this) { type -> updateLoading(type) }
            //监听播放状态，同步列表中正在播放的条目
            ListenNewsServiceManager.getInstance().addOnPlayListener(lifecycle) {
                viewModel?.adapter?.apply {
                    val playData = ListenNewsServiceManager.getInstance().playData
                    currentId = playData?.id_2
                    // indexOf relies on NewsBean equality, so -1 means the playing item is not in
                    // this channel's list and nothing scrolls.
                    val position = data.indexOf(playData)
                    if (position >= 0) {
                        recyclerScrollToPosition(position)
                    }
                }
            }
            mViewBinding?.apply {
                recycler.setFlashEnable(true)
                recycler.setLoadMoreEnable(true)
                recycler.layoutManager = LinearLayoutManager(activity)
                // currentId is set before the adapter is attached, so the first bind already
                // reflects the current playback.
                ListenNewsServiceManager.getInstance().let { serviceManager ->
                    serviceManager.playData?.let { playData ->
                        it.adapter.currentId = playData.id_2
                    }
                }
                recycler.adapter = it.adapter
                recycler.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                    override fun onFlash() {
                        it.requestData(true)
                    }

                    override fun onLoadMore() {
                        it.requestData(false)
                    }
                })
                // Null entries are ignored. Playback uses this fragment's channel_id, which lets
                // the manager tell lists apart.
                it.adapter.setOnItemClickListener { view, _, position ->
                    it.adapter.data[position]?.let { bean ->
                        ListenNewsServiceManager.getInstance().play(it.channel_id, bean)
                    }
                }
            }
            // The initial load is a refresh, which fills the adapter and posts to
            // refreshDataLiveData.
            it.requestData(true)
        }
    }
}
