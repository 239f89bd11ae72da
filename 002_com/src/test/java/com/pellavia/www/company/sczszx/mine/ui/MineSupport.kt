package com.pellavia.www.company.sczszx.mine.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pellavia.comm.RsaUtils
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.works.UrlWorker
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.base.MineApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The server's "mine" data, the app's configs synced from it, and a signed-in user. */
object MineSupport {
    /**
     * A getter, so every read sees the server's current data.
     */
    val mine: JsonObject get() = TestServer.server.data.getAsJsonObject("mine")

    /**
     * Numbers go up by one from 13700000000, so every call in a run gives a phone no earlier test
     * has used.
     */
    private var phones = 13700000000L

    /**
     * Example: the first two calls give "13700000000" and "13700000001".
     */
    fun freshPhone() = (phones++).toString()

    /**
     * runBlocking returns only after both syncs have finished.
     */
    fun syncConfigs() = runBlocking {
        AppConfigManager.syncConfig()
        UrlWorker.syncUrls()
    }

    /**
     * Loads an image code as the screen's image view does (Fresco fetches nothing under
     * Robolectric) and answers the code the server drew in it.
     */
    fun imageCode(): String {
        // The body is thrown away; the request matters only because it makes the server draw and
        // store a code.
        OkHttpClient().newCall(Request.Builder().url(MineApi.imageCodeUrl).build()).execute().close()
        // Server threads write to mine, hence the lock; Gson keeps keys in insertion order, so the
        // last key is the newest code.
        return synchronized(mine) { mine.getAsJsonObject("imageCodes").keySet().last() }
    }

    /** The SMS code the server made for the phone (and wrote to its log). */
    fun smsCode(phone: String): String? = synchronized(mine) {
        // Null when no code was made for the phone; nothing in the chain throws.
        mine.getAsJsonObject("smsCodes")?.getAsJsonObject(phone)?.get("code")?.asString
    }

    /** Signs in by phone through the app's API, as the login screen does, and keeps the answer as it does. */
    fun login(phone: String = freshPhone()) = runBlocking {
        val api = HttpClient.create(MineApi::class.java)
        // The phone goes encrypted with RsaUtils, and a fresh image code is loaded for this
        // request.
        api.getCode(mutableMapOf("username" to RsaUtils.instance.encrypt(phone), "verCode" to imageCode()))
        // Fails here when the server made no SMS code, for instance because the image code was
        // refused.
        val code = RsaUtils.instance.encrypt(smsCode(phone)!!)
        UserManager.loginInfo = api.login(mapOf("username" to RsaUtils.instance.encrypt(phone), "password" to code)).data!!
        UserManager.userInfo = HttpClient.create(CommApi::class.java).getUserInfo().data!!
    }

    fun <T : Activity> launch(clazz: Class<T>): T = Robolectric.buildActivity(clazz).setup().get()

    fun latestToast(): String? {
        // Runs the main-thread work a click posted, so a toast shown by it is visible before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no toast has been shown.
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Taps the row once the list has laid out its latest data (a frame later). */
    fun RecyclerView.tap(position: Int) {
        // Moves the main looper's clock ahead 50 ms so pending layout passes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Fails when the row has not been laid out, for example because it is off screen.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Past the 800 ms in which a second tap on the same view is ignored. */
    fun afterThrottle() = Thread.sleep(850)
}
