/*
 * Shows the newest e-paper issue for channelId, with its title and catalog sections from
 * paperLiveData. The request starts in lazyData. A second observer on the request state shows a
 * skeleton over the list while loading and hides it on completion. On error it toasts the message
 * and switches to the error view, which retries getPaper when tapped.
 */
package com.pellavia.www.company.sczszx.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.utils.SkeletonProxy
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.FragPaperMainBinding

/**
 * 电子报：最新一期的各版目录，点击文章打开详情；新闻首页的电子报栏目也是它
 */
class PaperMainFragment : BaseFragment<FragPaperMainBinding>() {

    @JvmField
    var isColumn: Boolean = false

    @JvmField
    var parentId: Int = 0

    @JvmField
    var channelId: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[PaperViewModel::class.java] }
    private val mAdapter by lazy { CatalogAdapter() }
    private val mSkeletonProxy by lazy { SkeletonProxy() }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // getView(1) is the error view that setViewState(1) shows below; ?. skips the listener
        // when it is null.
        binding.stateView.getView(1)?.onClick { mModel.getPaper(channelId) }
    }

    override fun initData() {
        mModel.paperLiveData.observeInFragment(this) {
            binding.titleTv.text = it.title
            // catalog may be null and is handed to the adapter as is.
            mAdapter.setList(it.catalog)
        }
        // 加载时目录处显示骨架
        mModel.paperLiveData.state.observeInFragment(this) { state ->
            state.apiState(onLoading = {
                binding.stateView.setViewState(0)
                mSkeletonProxy.showViewSkeleton(binding.recyclerView, viewLifecycleOwner.lifecycle, R.layout.view_paper_skeleton)
            }, onComplete = { mSkeletonProxy.hide() }, onError = { msg, _ ->
                msg.toast()
                binding.stateView.setViewState(1)
            })
        }
    }

    override fun lazyData() {
        mModel.getPaper(channelId)
    }
}
