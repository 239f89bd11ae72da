/*
 * Builds the web proxy only when the fragment first becomes visible (lazyData) and clears
 * urlLoaded. The following onVisible loads getUrl() once. The proxy observes the view lifecycle.
 */
package com.pellavia.comm.base

import androidx.viewbinding.ViewBinding
import com.pellavia.comm.utils.AgentWebProxy

/**
 * 网页 Fragment：第一次可见时建立网页（lazyData）并加载 getUrl()，网页跟随视图的生命周期
 */
abstract class BaseWebFragment<VB : ViewBinding> : BaseFragment<VB>(), WebFragmentContract {

    lateinit var mWebProxy: AgentWebProxy

    private var urlLoaded = false

    override fun initData() {
    }

    override fun lazyData() {
        mWebProxy = AgentWebProxy(
            requireActivity() as BaseActivity<*>,
            getWebParent(),
            onPageFinished = { onPageFinished() })
        viewLifecycleOwner.lifecycle.addObserver(mWebProxy)
        urlLoaded = false
    }

    /**
     * 子类在 lazyData 中确定地址，随后（第一次可见时）加载
     */
    override fun onVisible() {
        // lazyData must have run before this, because mWebProxy is lateinit.
        if (!urlLoaded) {
            urlLoaded = true
            mWebProxy.mAgentWeb.urlLoader.loadUrl(getUrl())
        }
    }
}
