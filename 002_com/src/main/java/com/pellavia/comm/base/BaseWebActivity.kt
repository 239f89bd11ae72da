package com.pellavia.comm.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.comm.utils.AgentWebProxy

/**
 * 网页页面：在 getWebParent() 中加载 getUrl()，网页跟随页面的生命周期，返回键先后退网页
 */
abstract class BaseWebActivity<VB : ViewBinding> : BaseActivity<VB>(), TargetIdProvider {

    val mWebProxy: AgentWebProxy by lazy {
        AgentWebProxy(this, getWebParent(), url = getUrl(), onWebTitle = {
            (this as? WebPageListener)?.setWebTitle(it)
        })
    }

    abstract fun getUrl(): String?

    abstract fun getWebParent(): ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mWebProxy)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mWebProxy.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
