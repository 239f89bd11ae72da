/*
 * Shows the page at url inside the base web container, wrapped in a state layout and a
 * pull-to-refresh layout. initView starts in state 3 and makes the state-1 view reload on tap.
 * lazyData calls super first, then lets a RefreshWebView toggle pull-to-refresh and makes refresh
 * reload the page. onPageFinished stops the refresh indicator and switches to state 0.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.base.BaseWebFragment
import com.pellavia.comm.base.WebFragmentContract
import com.pellavia.comm.databinding.FragSimpleWebBinding
import com.pellavia.comm.weight.RefreshWebView

class NewsWebFragment : BaseWebFragment<FragSimpleWebBinding>(), WebFragmentContract {

    /**
     * Returned by getUrl; empty until assigned.
     */
    @JvmField
    var url: String = ""

    internal class ReloadClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val fragment: NewsWebFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Taps closer together than intervalMillis are ignored, so with 800 a second tap 500
            // ms later does nothing; Checkable views skip this check.
            if (currentTime - view.lastClickTime > intervalMillis || view is Checkable) {
                view.lastClickTime = currentTime
                fragment.showStateView(3)
                fragment.mWebProxy.mAgentWeb.urlLoader.reload()
            }
        }
    }

    internal fun showStateView(state: Int) {
        binding.stateLayout.viewState = state
    }

    override fun getUrl(): String {
        return url
    }

    override fun getWebParent(): ViewGroup {
        return binding.container
    }

    override fun initView() {
        showStateView(3)
        // The view for state 1 may be absent, in which case no reload listener is set.
        val errorView = binding.stateLayout.getView(1)
        if (null != errorView) {
            errorView.setOnClickListener(
                ReloadClickListener(
                    errorView,
                    800, this
                )
            )
        }

    }

    override fun lazyData() {
        super.lazyData()

        val bd = binding
        // Only a RefreshWebView reports when pull-to-refresh should be allowed; other web views
        // leave the setting unchanged.
        if (mWebProxy.mAgentWeb.webCreator.webView is RefreshWebView) {
            val rfView = mWebProxy.mAgentWeb.webCreator.webView as RefreshWebView
            rfView.setRefreshStateListener { enable -> bd.refreshLayout.setEnableRefresh(enable) }
        }
        bd.refreshLayout.setOnRefreshListener { mWebProxy.mAgentWeb.urlLoader.reload() }
    }

    override fun onPageFinished() {
        binding.refreshLayout.finishRefresh()
        showStateView(0)
    }

    override fun onRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        // Starts a refresh after a 100 ms delay, which runs the reload listener set in lazyData.
        binding.refreshLayout.autoRefresh(100)
    }

}
