/*
 * Fragment extension that binds a LoadingView to a BaseViewModel's loading state and wires its
 * reload action.
 */
package com.lorvivan.tvlive.ui.fragment

import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.zjonline.view.LoadingView
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news.fragment.NewsTabFragment

/**
 * 加载页跟随 ViewModel 的加载状态；网络错误时点击重新加载
 */
fun NewsTabFragment.initLoadingView(viewModel: BaseViewModel?, loadingView: LoadingView, onReload: () -> Unit) {
    loadingView.setReloadListener {
        onReload()
        true
    }
    // Observes with viewLifecycleOwner, so it must be called once the fragment's view exists, and
    // observation ends with that view; with a null ViewModel only the reload listener is set.
    viewModel?.loadingLiveData?.observe(viewLifecycleOwner) { type ->
        when (type) {
            // NONE and NO_MORE fall to the else branch, which simply stops the loading view.
            LoadingType.LOADING -> loadingView.startLoading()
            LoadingType.EMPTY -> loadingView.stopLoadingError(R.mipmap.default_page_empty_data, "暂无数据", false)
            LoadingType.ERROR -> loadingView.stopLoadingError(
                com.zjonline.mvp.R.mipmap.default_page_network,
                getString(com.zjonline.mvp.R.string.xsb_core_net_noNet), true
            )
            else -> loadingView.stopLoading()
        }
    }
}
