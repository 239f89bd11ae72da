/*
 * Hosts a web page in an activity: a lazily built AgentWebProxy loads getUrl() into getWebParent()
 * and passes page start, page finish and the page title back to the activity. These callbacks
 * reach the activity only if it also implements WebPage or WebPageListener. Key presses go to the
 * proxy first.
 */
package com.pellavia.comm.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.R
import com.pellavia.comm.isVisible
import com.pellavia.comm.utils.AgentWebProxy

/**
 * 网页页面：在 getWebParent() 中加载 getUrl()，网页跟随页面的生命周期，返回键先后退网页
 */
abstract class BaseWebActivity<VB : ViewBinding> : BaseActivity<VB>(), TargetIdProvider {

    /**
     * The callbacks cast this when they run, so a subclass receives them only by implementing
     * WebPage or WebPageListener. The title is dropped when isTitle() is false.
     */
    val mWebProxy: AgentWebProxy by lazy {
        AgentWebProxy(this, getWebParent(), url = getUrl(), isProgress = isProgress(),
            onPageStarted = { (this as? WebPage)?.onPageStarted() },
            onPageFinished = { (this as? WebPage)?.onPageFinished() },
            onWebTitle = {
                if (isTitle()) (this as? WebPageListener)?.setWebTitle(it)
            })
    }

    /**
     * 网页标题显示为页面标题
     */
    open fun isTitle(): Boolean = true

    /**
     * 显示网页加载进度条
     */
    open fun isProgress(): Boolean = true

    abstract fun getUrl(): String?

    abstract fun getWebParent(): ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to mWebProxy, so getUrl(), getWebParent() and isProgress() are
        // read here, after super.onCreate.
        lifecycle.addObserver(mWebProxy)
    }

    /**
     * 标题栏显示图片（地址）代替标题
     */
    fun setToolBarIcon(url: String) {
        // The lookup is nullable, so on a layout without toolbar_icon this does nothing.
        findViewById<SimpleDraweeView?>(R.id.toolbar_icon)?.apply {
            isVisible(true)
            setImageURI(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The proxy handles the key first, for example going back in page history. Only when it
        // returns false does the activity handle the key.
        return mWebProxy.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
