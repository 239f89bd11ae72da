/*
 * Wraps an AgentWeb instance around a WebView taken from WebViewPool and placed in the given
 * parent. Page, title and URL callbacks passed to the constructor are wired into WebViewClient and
 * WebChromeClient objects that are each built once and cached. The init block forces mAgentWeb to
 * be created, registers the JavaScript bridge, adjusts zoom, cookie and user-agent settings, and
 * hooks up the scroll-end listener. After each page load, the client applies dark mode and may
 * inject a hidden debug console. When added as a lifecycle observer, it forwards pause, resume and
 * destroy to AgentWeb and relays scan results from the event bus to the page.
 */
package com.pellavia.comm.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.TargetIdProvider
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.weight.RefreshWebView
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

/**
 * AgentWebProxy
 *
 * @param webParent 小部件的容器
 * @param isProgress 进度条，默认显示
 * @param openOtherPageWays 打开其他应用的方式，默认为ASK
 * @param url 加载的网页，默认为Null
 */
class AgentWebProxy(
    val activity: BaseActivity<*>,
    val webParent: ViewGroup,
    val isProgress: Boolean = true,
    val onPageFinished: ((WebView?) -> Unit)? = null
    , val onPageStarted: (() -> Unit)? = null
    , val shouldOverrideUrlLoading: ((WebView?, String?) -> Boolean)? = null
    , val onWebTitle: ((String?) -> Unit)? = null
    , private val customWebChromeClient: WebChromeClient? = null
    , val url: String? = null
    , openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
) : LifecycleObserver {
    /**
     * Each getter builds its client once and stores it here, so repeated calls return the same
     * object.
     */
    private var cachedWebViewClient: WebViewClient? = null
    private var cachedWebChromeClient: WebChromeClient? = null

    /**
     * Created on first access, which happens in the init block; go(url) is called inside this
     * builder, so the load request is issued before init applies the settings below.
     */
    val mAgentWeb: AgentWeb by lazy {
        AgentWeb.with(activity)//传入Activity
            .setAgentWebParent(webParent, ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件
            .run { if (isProgress) useDefaultIndicator() else closeIndicator() }//是否显示进度条
            .setWebChromeClient(customWebChromeClient ?: getWebChromeClient()) //设置 WebChromeClient
            .setWebViewClient(getWebViewClient()) //设置 WebViewClient
            .setMainFrameErrorView(com.pellavia.comm.R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)    //严格模式
            .setWebView(WebViewPool.acquireWebViewInternal(activity))
            .setOpenOtherPageWays(openOtherPageWays ?: DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()//拦截找不到相关页面的Url
            .createAgentWeb()//创建AgentWeb
            .ready()//设置 WebSettings
            .go(url)//WebView载入该url地址的页面并显示
    }
    /**
     * Built in init from this AgentWeb's URL loader and JS entry, and exposed to page scripts
     * under JS_INTERFACE_NAME.
     */
    val androidInterface: AndroidInterface

    init {
        //注入对象的名字，请一定与js 约定好
        androidInterface = AndroidInterface(
            mAgentWeb.urlLoader,
            mAgentWeb.jsAccessEntrace,
            activity
        )
        // Page scripts reach androidInterface as window.pellavia, so this name must match what the
        // scripts call.
        mAgentWeb.jsInterfaceHolder.addJavaObject(JS_INTERFACE_NAME, androidInterface)
        // Lets pages start audio or video without a tap.
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        // Third-party cookies are accepted for this WebView only, set through the process-wide
        // CookieManager.
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(mAgentWeb.webCreator.webView, true)

        // 适配网页宽高
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        // Pinch zoom stays available, while displayZoomControls=false hides the on-screen zoom
        // buttons.
        mAgentWeb.agentWebSettings.webSettings.setSupportZoom(true)
        mAgentWeb.agentWebSettings.webSettings.builtInZoomControls = true
        mAgentWeb.agentWebSettings.webSettings.displayZoomControls = false
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        // Keeps the platform default user agent and appends fixed tokens plus appUserAgent, so
        // requests carry the package name and version name.
        var ua = mAgentWeb.agentWebSettings.webSettings.userAgentString
        ua += " AgentWeb/5.0.0  UCBrowser/11.6.4.950 $appUserAgent"
        mAgentWeb.agentWebSettings.webSettings.userAgentString = ua
        // Remote inspection of WebView contents is enabled only in debug builds; the call is
        // static, so it applies to every WebView in the process.
        if (AppUtils.isAppDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // When CommonUtils.isRK() is true, this WebView draws without an offscreen layer.
        if (CommonUtils.isRK()) {
            mAgentWeb.webCreator.webView.setLayerType(
                View.LAYER_TYPE_NONE,
                null
            )
        }
        // Must run after mAgentWeb exists, because it inspects the created WebView.
        setScrollEndListener()
    }

    /**
     * Acts only on pages whose current URL starts with a fixed prefix. It injects the bundled
     * vconsole script from assets and creates a VConsole whose panel is hidden and placed behind
     * the page. The typeof guard stops a second instance on the same page, and the asset is read
     * on each qualifying page finish.
     */
    private fun callJsToVConsole() {
        if (mAgentWeb.webCreator.webView.url?.startsWith("https://h5.example/") == true) {
            mAgentWeb.jsAccessEntrace.callJs(
                "javascript:if (typeof vConsole === 'undefined'){" +
                        "   ${activity.assets.open("vconsole/vconsole.min.js").use { it.readBytes() }.decodeToString()};" +
                        "   var vConsole=new VConsole();" +
                        "   var vConsoleDiv=document.getElementById('__vconsole');" +
                        "   vConsoleDiv.style.zIndex=-1;" +
                        "   vConsoleDiv.style.visibility='hidden'" +
                        "}"
            )
        }
    }

    /**
     * 构造WebChromeClient对象
     * @return [WebChromeClient]对象
     */
    private fun getWebChromeClient(): WebChromeClient {
        // promptShown lives in the closure of this single cached client, so the geolocation prompt
        // is shown at most once per proxy, not once per page.
        if (cachedWebChromeClient == null) {
            var promptShown = false
            cachedWebChromeClient = object : WebChromeClient() {
                // Sends page console output to LogUtils with its line and source; returning true
                // marks the message as handled.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    LogUtils.d(
                        consoleMessage?.message(),
                        consoleMessage?.lineNumber(),
                        consoleMessage?.sourceId()
                    )
                    return true
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {
                    // Requests after the first do not reach super.
                    if (!promptShown) {
                        promptShown = true
                        super.onGeolocationPermissionsShowPrompt(origin, callback)
                    }
                }

                // Titles reach onWebTitle both here and from onPageFinished, so the callback can
                // fire more than once per page.
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    onWebTitle?.invoke(title)
                }
            }
        }
        return cachedWebChromeClient!!
    }


    /**
     * 构造[WebViewClient]对象
     * @return [WebViewClient]对象
     */
    private fun getWebViewClient(): WebViewClient {
        if (cachedWebViewClient == null) {
            cachedWebViewClient = object : WebViewClient() {
                // After a load, the order is: caller callback, title, dark mode, then debug
                // console injection.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    onPageFinished?.invoke(view)
                    onWebTitle?.invoke(view?.title)
                    // Runs for each page, because the JavaScript it sends sets the attribute on
                    // the newly loaded document.
                    setWebMode(mAgentWeb)
                    callJsToVConsole()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onPageStarted?.invoke()
                }

                // Every resource request goes through the cache interceptor; when it returns null,
                // the WebView loads the resource normally.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return WebViewCacheInterceptorInst.getInstance()
                        .interceptRequest(request)
                }

                // The caller's handler decides first, so a handler returning true for a URL stops
                // that navigation. A null handler or a false result falls through to AgentWeb's
                // default handling.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val shouldOverrideUrl =
                        shouldOverrideUrlLoading?.invoke(view, url) ?: false
                    return if (shouldOverrideUrl) {
                        true
                    } else super.shouldOverrideUrlLoading(view, url)
                }

                // This string-URL variant serves WebView versions that still call it and uses the
                // same interceptor.
                @Suppress("OVERRIDE_DEPRECATION")
                override fun shouldInterceptRequest(
                    view: WebView?,
                    url: String?
                ): WebResourceResponse? {
                    return WebViewCacheInterceptorInst.getInstance()
                        .interceptRequest(url)
                }
            }
        }
        return cachedWebViewClient!!
    }

    /**
     * Only a RefreshWebView reports scroll end. On each report, if the hosting activity is a
     * TargetIdProvider, IntegralProxy.onGo is called with the first element of its targetId and 2.
     */
    private fun setScrollEndListener() {
        if (mAgentWeb.webCreator.webView is RefreshWebView) {
            (mAgentWeb.webCreator.webView as RefreshWebView).setOnScrollEndListener {
                if (activity !is TargetIdProvider) return@setOnScrollEndListener
                IntegralProxy.getInstance()
                    .onGo(
                        activity.targetId.first,
                        2
                    )
            }
        }
    }

    /**
     * True when AgentWeb stepped back in page history; false tells the caller that nothing was
     * consumed.
     */
    fun back(): Boolean {
        return mAgentWeb.back()
    }

    /**
     * Returns false for any WebView that is not a RefreshWebView.
     */
    fun isScrolled(): Boolean {
            return if (mAgentWeb.webCreator.webView is RefreshWebView) {
                (mAgentWeb.webCreator.webView as RefreshWebView)
                    .isScrolled
            } else false
        }

    /**
     * 把返回键交给AgentWeb 处理
     * @param keyCode KeyCode
     * @param event Event
     *
     * @return true：事件被传递中处理 false：向上传递（退出页面）
     */
    fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event)
    }

    /**
     * The observer is bound to the activity, so scan results are delivered only while it is active
     * and stop after it is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onWebCreate() {// 扫码结果回传给网页
        LiveEventBus.get("SCAN_RESULT", JsResult::class.java).observe(activity) {
            androidInterface.callJs(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onWebDestroy() {
        // AgentWeb tears down its WebView first, and only then is WebViewPool.prepareWebView
        // called.
        mAgentWeb.webLifeCycle.onDestroy()
        WebViewPool.prepareWebView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onWebPause() {
        mAgentWeb.webLifeCycle.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onWebResume() {
        mAgentWeb.webLifeCycle.onResume()
    }

    companion object {
        private const val JS_INTERFACE_NAME = "pellavia"
        /**
         * Recomputed on each read. With package com.a and version 1.2, it yields " jxnewsapp(com.a
         * 1.2) " with the surrounding spaces.
         */
        val appUserAgent: String
            get() = String.format(
                " jxnewsapp(%s %s) ",
                AppUtils.getAppPackageName(),
                AppUtils.getAppVersionName()
            )

        /**
         * Returns the jxcontentid query value, or an empty string when the URL lacks that text,
         * the parameter is absent, or parsing throws. For example, a URL ending in ?jxcontentid=42
         * gives "42". The contains check scans the whole string, so the text appearing in a path
         * still leads to parsing.
         */
        fun getContentId(url: String): String {
            var contentId = ""
            if (url.contains("jxcontentid")) {
                try {
                    val uri = Uri.parse(url)
                    contentId = uri.getQueryParameter("jxcontentid") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return contentId
        }

        /**
         * Does nothing unless UserManager.darkMode is set. Forced darkening is turned on only
         * where the WebView supports FORCE_DARK, and where the strategy feature exists it limits
         * darkening to the page's own dark theme. The data-color-mode attribute is set through
         * JavaScript whenever darkMode is set, whether or not FORCE_DARK is supported.
         */
        fun setWebMode(agentWeb: AgentWeb) {
            if (UserManager.darkMode) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        WebSettingsCompat.setForceDarkStrategy(
                            agentWeb.agentWebSettings.webSettings,
                            WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                        )
                    }
                    WebSettingsCompat.setForceDark(
                        agentWeb.agentWebSettings.webSettings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
                // 通知网页使用暗色模式
                agentWeb.jsAccessEntrace.callJs(
                    "document.documentElement.setAttribute('data-color-mode', 'dark');"
                )
            }
        }
    }
}
