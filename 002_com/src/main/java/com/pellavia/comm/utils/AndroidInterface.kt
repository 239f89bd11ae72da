/*
 * Bridges page JavaScript in a WebView to native features and answers the page by calling a
 * JavaScript callback. WebView calls JavascriptInterface methods off the main thread. So most
 * methods here hand a small action object or lambda to runOnUiThread, because that work touches
 * views, dialogs or activities. Replies are built as a JsResult, serialised with Gson, and routed
 * through the internal callJs(String, String), which posts a CallJsAction carrying this bridge.
 * Key-value storage goes through mmkv, and login, display and location state comes from
 * UserManager.
 */
package com.pellavia.comm.utils

import android.content.Context
import android.content.Intent
import android.text.ClipboardManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.IUrlLoader
import com.just.agentweb.JsAccessEntrace
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.comm.isNotNull
import com.pellavia.comm.isNull
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.mmkv
import com.pellavia.comm.runOnUiThread
import com.pellavia.comm.runOnUiThreadDelayed
import com.pellavia.comm.toast
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.comm.utils.CommonUtils.dp2px
import com.pellavia.comm.weight.bottomInput
import com.pellavia.comm.weight.showTips
import com.pellavia.comm.works.DiggWorker
import com.pellavia.comm.works.VolunteerUserWorker

/**
 * urlLoader loads or reloads the hosting page, mJsAccessEntrace runs named page functions, and
 * activity hosts the dialogs, intents and proxies.
 */
class AndroidInterface(private val urlLoader: IUrlLoader, internal val mJsAccessEntrace: JsAccessEntrace, val activity: BaseActivity<*>) {
    /**
     * 定位权限申请代理
     */
    private val mLocationPermissionProxy: PermissionProxy by lazy {
        // Created on first access, so pages that never ask for location never build it; only
        // startLocation uses it.
        PermissionProxy(activity, PermissionType.LOCATION)
    }

    /**
     * 定位代理对象
     */
    internal val mLocationProxy: LocationProxy by lazy {
        LocationProxy(activity)
    }

    /**
     * 分享代理对象
     */
    internal val mShareProxy: ShareProxy by lazy {
        ShareProxy(activity)
    }

    /**
     * Not exposed to JavaScript; native code calls it to run the page's addPraise function with no
     * arguments.
     */
    fun addPraise() {
        runOnUiThread {
            mJsAccessEntrace.quickCallJs("addPraise")
        }
    }

    /**
     * The whole JsResult is serialised, and its callback field becomes the name of the page
     * function that receives the JSON.
     */
    fun callJs(result: JsResult) {
        callJs(result.callback, GsonUtils.toJson(result))
    }

    @JavascriptInterface
    fun callScrollNews(type: String) {
        // Replies to the fixed page function callScroll with type as the data and code 0, whatever
        // callback the page may expect.
        callJs(JsResult("callScroll", type, "跳转", 0))
    }

    @JavascriptInterface
    fun closeActivity() {
        runOnUiThread {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun copy(content: String) {
        runOnUiThread {
            // Setting text replaces whatever the clipboard held before.
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = content
            showToast("已成功复制到剪切板")
        }
    }

    @JavascriptInterface
    fun deleteValue(key: String, callback: String) {
        // Reports a default result even when the key did not exist.
        mmkv.removeValueForKey(key)
        callJs(JsResult(callback))
    }

    @JavascriptInterface
    fun fullScreen(screenState: Int) {
        runOnUiThread(FullScreenAction(screenState))
    }

    @JavascriptInterface
    fun getBannerParams(callback: String) {
        // Screen width in px and 155dp in px joined by "@@", e.g. "1080@@465" on a 1080px-wide, 3x
        // density screen.
        callJs(JsResult(callback, "${ScreenUtils.getAppScreenWidth()}@@${dp2px(155f)}"))
    }

    @JavascriptInterface
    fun getDeviceId(callback: String) {
        callJs(JsResult(callback, DeviceUtils.getUniqueDeviceId()))
    }

    @JavascriptInterface
    fun getImage(type: Int, callback: String) {
        runOnUiThread(GetImageAction(type, this, callback))
    }

    @JavascriptInterface
    fun getSystemFont(callback: String) {
        callJs(JsResult(callback, UserManager.fontSize.toString()))
    }

    @JavascriptInterface
    fun getUserInfo(callback: String) {
        // Needs both isLogin and isUser; otherwise the page gets an empty result. Fields are
        // joined by "***" in the order userId, username, name, img.
        if (UserManager.isLogin && UserManager.isUser) {
            val userInfo = UserManager.userInfo
            val loginInfo = UserManager.loginInfo
            callJs(JsResult(callback, "${userInfo.userId}***${loginInfo.username}***${userInfo.name}***${userInfo.img}"))
            return
        }
        callJs(JsResult(callback))
    }

    @JavascriptInterface
    fun getValue(key: String, callback: String) {
        // Defaulting to "" means a missing key and a stored empty string both yield code -1 with
        // no data.
        val value = mmkv.decodeString(key, "")
        val result = JsResult(callback)
        if (value.isNotEmpty()) {
            result.data = value
        } else {
            result.code = -1
        }
        callJs(result)
    }

    @JavascriptInterface
    fun isNight(callback: String) {
        // "1" for true and "0" for false, as in isNotImageMode and isPraise.
        callJs(JsResult(callback, if (UserManager.darkMode) "1" else "0"))
    }

    @JavascriptInterface
    fun isNotImageMode(callback: String) {
        callJs(JsResult(callback, if (UserManager.imageMode) "1" else "0"))
    }

    @JavascriptInterface
    fun isPraise(targetId: String, callback: String) {
        callJs(JsResult(callback, if (UserManager.isDigg(targetId)) "1" else "0"))
    }

    @JavascriptInterface
    fun jumpJinRuDaKa(callback: String) {
        // The callback argument is ignored.
        runOnUiThread(JumpJinRuDaKaAction)
    }

    @JavascriptInterface
    fun jumpLogin() {
        runOnUiThread(JumpLoginAction)
    }

    @JavascriptInterface
    fun jumpLoginout(callback: String) {
        runOnUiThread {
            // Assigns a fresh empty volunteer entity, then reloads through urlLoader; no callback
            // is invoked.
            UserManager.volunteerUserInfo = VolunteerUserEntity()
            urlLoader.reload()
        }
    }

    @JavascriptInterface
    fun jumpVolLogin(userName: String, userPwd: String, callback: String) {
        // Each check toasts and returns without answering the callback, and the login itself is
        // left to VolunteerUserWorker. This runs on the calling thread.
        if (userName.isNullOrEmpty()) {
            toast(R.string.volunteer_login_account_tip)
            return
        }
        if (userPwd.isNullOrEmpty()) {
            toast(R.string.volunteer_login_pwd_tip)
            return
        }
        VolunteerUserWorker.startLogin(userName, userPwd, activity)
    }

    @JavascriptInterface
    fun jumpgetclickimg(urls: String, index: String) {
        runOnUiThread(JumpGetClickImgAction(urls, index, this))
    }

    @JavascriptInterface
    fun jumpgetvlInfo(callback: String) {
        // Both flags must hold; the reply joins the volunteer usernames and thirdUid with "***".
        if (!UserManager.isVolunteerUser || !UserManager.isLogin) {
            callJs(JsResult(callback))
            return
        }
        val volunteerUserInfo = UserManager.volunteerUserInfo
        val loginInfo = UserManager.loginInfo
        callJs(JsResult(callback, "${volunteerUserInfo.usernames}***${loginInfo.thirdUid}"))
    }

    @JavascriptInterface
    fun onPageFinished() {
        // Posts a null event on the ON_PAGE_FINISHED channel to whatever observers are registered.
        LiveEventBus.get<Any?>("ON_PAGE_FINISHED").post(null)
    }

    @JavascriptInterface
    fun onPraise(targetId: String) {
        runOnUiThread {
            DiggWorker.startPostDigg(activity, targetId)
        }
    }

    @JavascriptInterface
    fun openActivity(title: String, url: String) {
        runOnUiThread(OpenActivityAction(url, title))
    }

    @JavascriptInterface
    fun openActivity2(url: String) {
        // Same as openActivity with an empty title.
        openActivity("", url)
    }

    @JavascriptInterface
    fun openActivity3(title: String, url: String) {
        runOnUiThread(OpenActivity3Action(url, title))
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        runOnUiThread(OpenBrowserAction(url, this))
    }

    @JavascriptInterface
    fun openCall(phone: String) {
        runOnUiThread(OpenCallAction(phone))
    }

    @JavascriptInterface
    fun openCvMain() {
        runOnUiThread(OpenCvMainAction)
    }

    @JavascriptInterface
    fun openInput(callback: String, hint: String, content: String) {
        runOnUiThread {
            // The bottom sheet's entered text goes to InputResultHandler, which also gets the
            // callback name and the original content.
            MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).run {
                bottomInput(hint = hint, prefill = content, onText = InputResultHandler(this@AndroidInterface, callback, content))
                show()
            }
        }
    }

    @JavascriptInterface
    fun openMedia(type: String, targetId: String) {
        runOnUiThread(OpenMediaAction(type, targetId))
    }

    @JavascriptInterface
    fun openNews(type: String, targetId: String) {
        runOnUiThread(OpenNewsAction(type, targetId))
    }

    @JavascriptInterface
    fun openNewsList(title: String, channelId: String, type: Int, modelId: String) {
        runOnUiThread(NewsListAction(title, type, channelId, modelId))
    }

    @JavascriptInterface
    fun openScan(callback: String) {
        runOnUiThread {
            val intent = Intent(activity, ScanActivity::class.java)
            // The callback name travels in the TITLE extra.
            intent.putExtra("BOOLEAN", true)
            intent.putExtra("TITLE", callback)
            intent.putExtra("DATA", false)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun openShare(title: String, content: String, titleImageUrl: String, url: String, index: Int) {
        runOnUiThread(ShareAction(index, content, title, titleImageUrl, url, this))
    }

    @JavascriptInterface
    fun openSpecialNewsList(title: String, topicId: String, classId: String) {
        runOnUiThread(SpecialNewsListAction(title, topicId, classId))
    }

    @JavascriptInterface
    fun openVideo(title: String, url: String) {
        runOnUiThread(VideoAction(url, title))
    }

    @JavascriptInterface
    fun openVoice(text: String, title: String, type: String, targetId: String) {
        runOnUiThread(VoiceAction(text, title, type, targetId))
    }

    @JavascriptInterface
    fun openWeChatProgram(programId: String, path: String) {
        runOnUiThread(WeChatProgramAction(programId, path))
    }

    @JavascriptInterface
    fun openWeb(title: String, url: String) {
        // Alias of openActivity.
        openActivity(title, url)
    }

    @JavascriptInterface
    fun postData(json: String) {
        runOnUiThread(PostDataAction(json))
    }

    fun reload() {
        runOnUiThread {
            // Not exposed to JavaScript. It reloads from inside the page with a javascript: URL,
            // whereas jumpLoginout uses urlLoader.reload().
            urlLoader.loadUrl("javascript:window.location.reload(true)")
        }
    }

    @JavascriptInterface
    fun setLiveVideo(type: Int, url: String, image: String) {
        runOnUiThread(SetLiveVideoAction(url, image, type))
    }

    @JavascriptInterface
    fun setValue(key: String, value: String, callback: String) {
        // Code is 0 when encode returns true and -1 otherwise, and no data is set.
        callJs(JsResult(callback, code = if (mmkv.encode(key, value)) 0 else -1))
    }

    @JavascriptInterface
    fun setVideoRote(callback: String, rote: Int) {
        // After a 200 ms delay the rotation goes out as a bare string, e.g. "90", not as a
        // serialised JsResult.
        runOnUiThreadDelayed(200L) {
            callJs(callback, rote.toString())
        }
    }

    @JavascriptInterface
    fun showReport(tagId: String, commentId: String, type: Int) {
        runOnUiThread {
            // ReportAction receives this bridge plus the tag and comment ids to act on the chosen
            // report type.
            mShareProxy.showReportDialog(type, ReportAction(this, tagId, commentId))
        }
    }

    @JavascriptInterface
    fun showShare(title: String, content: String, titleImageUrl: String, url: String) {
        runOnUiThread(ShowShareAction(content, title, titleImageUrl, url, this))
    }

    @JavascriptInterface
    fun showToast(msg: String) {
        // Calls toast directly on whatever thread invoked it; copy reaches it from the UI thread.
        toast(msg)
    }

    @JavascriptInterface
    fun signout() {
        runOnUiThread {
            // SignoutAction runs only when the left button is chosen. lifecycleOwner ties the
            // dialog to the activity so it is dismissed when the activity is destroyed.
            MaterialDialog(activity).run {
                showTips(
                        activity.getString(R.string.account_manager), activity.getString(R.string.exit_login_message, AppUtils.getAppName()),
                        onLeft = SignoutAction(this@AndroidInterface)
                )
                lifecycleOwner(activity)
                show()
            }
        }
    }

    @JavascriptInterface
    fun startLocation(callback: String) {
        runOnUiThread {
            val location = UserManager.location
            // A cached location with a city code is answered at once as
            // "lat||lng||cityCode||city". Otherwise the code waits for a fresh fix.
            if (location.cityCode.isNotNull()) {
                callJs(JsResult(callback, "${location.latitude}||${location.longitude}||${location.cityCode}||${location.city}"))
            } else {
                // The live data is shared on mLocationProxy, so it is created only if absent, and
                // each such call adds its own observer.
                if (mLocationProxy.mLiveData.isNull()) {
                    mLocationProxy.mLiveData = StateLiveData()
                }
                // Every BDLocation delivered while the activity observes is sent in the same "||"
                // format as the cached case.
                mLocationProxy.mLiveData?.observeInActivity(activity, Observer<BDLocation> {
                    callJs(JsResult(callback, "${it.latitude}||${it.longitude}||${it.cityCode}||${it.city}"))
                })
                // The observer is registered before the permission request, so a fix produced
                // after StartLocationAction runs still reaches the callback.
                mLocationPermissionProxy.launch(false, StartLocationAction(this))
            }
        }
    }

    /**
     * Every reply funnels here, and CallJsAction performs the page call on the UI thread.
     */
    internal fun callJs(callback: String, json: String) {
        runOnUiThread(CallJsAction(callback, json, this))
    }
}
