package com.pellavia.comm

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.pellavia.comm.ui.SimpleWebActivity
import com.pellavia.comm.utils.AndroidInterface
import com.pellavia.www.company.sczszx.TestServer
import com.therouter.TheRouter
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Opens web pages as the app does (by route) and reads what reaches a page.
 */
object WebPages {
    val app: Application
        get() = InstrumentationRegistry.getInstrumentation().targetContext.applicationContext as Application

    /**
     * Every activity opened here is kept so closeAll can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    fun start() {
        TestServer.start()
    }

    fun closeAll() {
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }

    /** The screen the app asked to start, waiting for the router. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured inside the
        // wait.
        TestServer.waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Opens /comm/simpleWeb with these extras, as a link in the app does. */
    fun open(vararg extras: Pair<String, Any>): SimpleWebActivity {
        val navigator = TheRouter.build("/comm/simpleWeb")
        for ((key, value) in extras) {
            // Only Booleans go as booleans; numbers and everything else go as strings.
            if (value is Boolean) navigator.withBoolean(key, value) else navigator.withString(key, value.toString())
        }
        navigator.navigation()
        return launch(nextStarted())
    }

    fun <T : android.app.Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<T>
        // The class comes from the intent's component, so T must match the screen the route
        // resolved.
        return Robolectric.buildActivity(clazz, intent).also { controllers += it }.setup().get()
    }

    val SimpleWebActivity.webView: WebView
        get() = mWebProxy.mAgentWeb.webCreator.webView

    /** The bridge object the page reaches as window.pellavia. */
    val WebView.bridge: AndroidInterface
        get() = shadowOf(this).getJavascriptInterface("pellavia") as AndroidInterface

    /** The text of the last toast (the app's toasts show it in their own view). */
    fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The answer handed to the page's function: the JsResult of callback(json). */
    fun WebView.answer(callback: String): JSONObject {
        // Only the last evaluated script is seen, so read an answer before the next bridge call.
        TestServer.waitFor { shadowOf(this).lastEvaluatedJavascript?.startsWith("$callback(") == true }
        val js = shadowOf(this).lastEvaluatedJavascript
        // Takes the text between the first '(' and the last ')': cb({"code":0}) gives {"code":0}.
        return JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')))
    }
}
