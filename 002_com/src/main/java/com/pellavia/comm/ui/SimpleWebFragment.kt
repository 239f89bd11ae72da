/*
 * Shows a web page whose address comes either straight from the "URL" argument or from a "TITLE"
 * key looked up in the JSON system configuration held by UserManager. When that configuration is
 * missing or cannot be parsed, a URL sync is started instead. lazyData wires pull-to-refresh to
 * reload the web view and reloads the page after the volunteer user state changes. It also loads
 * the freshly resolved address once UrlWorker reports a sync, but only while the fragment is
 * visible.
 */
package com.pellavia.comm.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pellavia.comm.base.BaseWebFragment
import com.pellavia.comm.base.LoadingView
import com.pellavia.comm.base.SkinThemeAware
import com.pellavia.comm.base.dismissLoading
import com.pellavia.comm.base.showLoading
import com.pellavia.comm.click
import com.pellavia.comm.databinding.FragSimpleWebBinding
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.runOnUiThreadDelayed
import com.pellavia.comm.weight.RefreshWebView
import com.pellavia.comm.works.UrlWorker
import com.pellavia.comm.works.VolunteerUserWorker
import org.json.JSONObject

/**
 * Description:
 *
 * 将这个公共的类进行分离，只提供基本功能
 *
 */
class SimpleWebFragment : BaseWebFragment<FragSimpleWebBinding>(),
    LoadingView, SkinThemeAware {
    companion object {
        fun newInstanceForUrl(url: String): Fragment {
            val fragment = SimpleWebFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 此功能需要先同步配置信息
         *
         */
        fun newInstanceForName(
            urlName: String
        ): Fragment {
            val fragment = SimpleWebFragment()
            val bundle = Bundle()
            bundle.putString("TITLE", urlName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() = Unit

    private var urlName: String? = null

    /**
     * With a urlName set, url changes only if the config contains that key, so a missing key
     * leaves the previous value in place. A parse failure or missing config starts a sync instead.
     * Without a urlName, the "URL" argument is used.
     */
    private fun setUrl() {
        urlName?.also {
            if (UserManager.isConfig()) {
                try {
                    val json = JSONObject(UserManager.getSystemConfig())
                    if (json.has(urlName)) {
                        url = json.getString(it)
                    }
                } catch (e: Exception) {
                    UrlWorker.startSyncUrls(requireContext())
                }
            } else {
                UrlWorker.startSyncUrls(requireContext())
            }
        } ?: run {
            url = arguments?.getString("URL")
        }
    }

    private var url: String? = null

    override fun getUrl(): String? {
        return url
    }

    override fun getWebParent(): ViewGroup {
        return binding.container
    }


    override fun immersionBarEnabled(): Boolean =
        true

    override fun onPageFinished() {
        binding.refreshLayout.finishRefresh()
        showStateView(0)
    }

    private fun showStateView(state: Int) {
        binding.stateLayout.setViewState(state)
    }

    override fun initView() {
        // The state layout stays in state 3 until onPageFinished switches it to 0. Tapping its
        // view 1, with an 800 ms click interval, returns to state 3 and retries the sync.
        showStateView(3)
        binding.stateLayout.getView(1)?.apply {
            click(800) {
                showStateView(3)
                UrlWorker.startSyncUrls(requireContext())
            }
        }

    }

    override fun lazyData() {
        super.lazyData()
        // Pull-to-refresh is enabled or disabled by the web view's own refresh state, and only
        // when the web view is a RefreshWebView.
        if (mWebProxy.mAgentWeb.webCreator.webView is RefreshWebView) {
            (mWebProxy.mAgentWeb.webCreator.webView as RefreshWebView).setRefreshStateListener {
                binding.refreshLayout.setEnableRefresh(it)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // The reload runs 200 ms after the pull gesture starts it.
            binding.runOnUiThreadDelayed(200L) {
                mWebProxy.androidInterface.reload()
            }
        }

        VolunteerUserWorker.liveData(requireContext(), this, {
            showLoading()
        }, {
            // After the volunteer user state changes, the page is reloaded, but only while it is
            // visible, so hidden fragments keep their current page and only hide the loading.
            if (mBarProxy.isUIVisible()) {
                runOnUiThreadDelayed(200L) {
                    dismissLoading()
                    mWebProxy.androidInterface.reload()
                }
            } else dismissLoading()
        }, {
            //失败时直接隐藏等待对话框
            dismissLoading()
        })

        // After a sync, only a visible fragment re-resolves and loads its url, so hidden ones keep
        // their current page.
        UrlWorker.liveData(requireContext(), this, {
            if (mBarProxy.isUIVisible()) {
                setUrl()
                mWebProxy.mAgentWeb.urlLoader.loadUrl(url)
            }
        })

        // The name is read after both observers are registered, and this first setUrl call gives
        // url its initial value.
        urlName = arguments?.getString("TITLE")
        setUrl()

    }

    /**
     * Refresh is re-enabled before the automatic refresh is requested with 100 ms, since the web
     * view may have disabled it.
     */
    override fun onRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            autoRefresh(100)
        }
    }

    /**
     * A theme change is handled the same way as an explicit refresh.
     */
    override fun onTheme() {
        onRefresh()
    }

}
