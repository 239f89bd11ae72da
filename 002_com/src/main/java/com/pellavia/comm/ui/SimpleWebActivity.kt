/*
 * Shows a web page in the base web activity, with a toolbar share menu that shares the live page
 * and can post a report through the worker. The content id comes from the url field, and a preset
 * title overrides the page's own.
 */
package com.pellavia.comm.ui

import android.view.ViewGroup
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.databinding.ActWebBinding
import com.pellavia.comm.utils.AgentWebProxy
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.ReportWorker
import com.pellavia.comm.base.WebPageListener

class SimpleWebActivity : BaseWebActivity<ActWebBinding>(), WebPageListener {

    @JvmField
    var url = ""

    @JvmField
    var title: String = ""

    @JvmField
    var isShowShare = true

    private val mShareProxy by lazy { ShareProxy(this) }

    /**
     * Pairs the content id parsed from the url field with that url, so in-page navigation doesn't
     * change it.
     */
    override fun getTargetId(): Pair<String?, String?> = AgentWebProxy.getContentId(url) to url

    override fun getUrl(): String = url

    override fun getWebParent(): ViewGroup = binding.container

    override fun initView() {
        // The menu icon keeps its default resource
        setToolBarMenuImage(isShow = isShowShare) {
            // Reads the WebView's current url rather than the url field, so the shared link
            // follows navigation.
            mShareProxy.showShareDialog(
                share = ShareEntity(
                    title = binding.toolbar.toolbarTitle.text.toString(),
                    url = mWebProxy.mAgentWeb.webCreator.webView.url
                ),
                onReportText = {
                    ReportWorker.startPostReport(
                        this,
                        it,
                        mWebProxy.mAgentWeb.webCreator.webView.url!!
                    )
                }
            )
        }
    }

    override fun initData() {

    }

    override fun shareEnabled(): Boolean = true

    override fun isScrolled(): Boolean = mWebProxy.isScrolled()

    override fun setWebTitle(webTitle: String?) {
        webTitle?.let {
            // Runs only when the page reports a non-null title, and a non-empty preset title
            // always wins: preset "Help" and page "Home" show "Help".
            if (title.isEmpty()) setToolBarTitle(it) else setToolBarTitle(title)
        }
    }
}
