package com.pellavia.www.company.sczszx

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pellavia.www.company.sczszx.mine.ui.MineSupport
import androidx.test.platform.app.InstrumentationRegistry
import com.therouter.TheRouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Android would, against the server stand-in: from its launcher activity, or from
 * -Dstart (a route such as /comm/simpleWeb, a deep link, or an activity class) with -Dextras (KEY=text,
 * KEY:int=1, KEY:boolean=true, comma separated). Several starts, separated by ';' (an empty one is the
 * launcher; their extras separated likewise), run one after the other in the same app. For each screen
 * and dialog reached it saves a PNG under target/screens and prints its texts; -Dclick names what it
 * does along the way: an id taps that view, id=text types the text into it (@sms:phone the SMS code
 * the server made for the phone, @image a new image code), other text taps the visible view showing
 * it (or its nearest clickable parent), and next ends the current start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppRunner {
    private val app = InstrumentationRegistry.getInstrumentation().targetContext.applicationContext
    /**
     * The directory is emptied each time the class is made, so only the latest run's screens
     * remain.
     */
    private val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        TestServer.start()
        // Robolectric's media player knows no media of its own: any source plays as a one-minute clip
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // the user allows the permissions that the app asks for
        shadowOf(app as android.app.Application).grantPermissions(
            *app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        )
        // One list serves all starts and is used up in order. Blank entries are dropped, and with
        // no -Dclick the single entry is i_got_it_tv.
        val clicks = System.getProperty("click", "i_got_it_tv").split(',').filter { it.isNotBlank() }.toMutableList()
        // The n-th start takes the n-th ';' part. A start with no part of its own gets no extras.
        val extras = System.getProperty("extras", "").split(';')
        val seen = mutableSetOf<Dialog>()
        System.getProperty("start", "").split(';').forEachIndexed { index, start ->
            while (shadowOf(app as android.app.Application).nextStartedActivity != null) Unit
            var intent: Intent? = startIntent(start, extras.getOrElse(index) { "" })
            // Each started activity becomes the next screen; the one before it is not closed.
            screens@ while (intent != null) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                    .setup().get()
                // Cleared so the inner loop keeps going until a new activity starts or the clicks
                // run out.
                intent = null
                while (intent == null) {
                    settle()
                    if (!activity.isFinishing) capture(activity.javaClass.simpleName, activity.window.decorView)
                    // a dialog still showing takes the next entries too (text typed into it, then its button)
                    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                    // seen keeps a dialog from being saved again while it stays the latest dialog
                    // over several clicks.
                    if (dialog != null && seen.add(dialog)) capture("dialog", dialog.window!!.decorView)
                    // Starts made by the activity are checked before those made through the
                    // application.
                    intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app as android.app.Application).nextStartedActivity
                    if (intent != null || clicks.isEmpty()) break
                    val click = clicks.removeAt(0)
                    // next leaves both loops, so the remaining clicks go to the following start.
                    if (click == "next") break@screens
                    act(click, listOfNotNull(dialog?.window?.decorView, activity.window.decorView))
                }
            }
        }
    }

    /** Types into the view named by id=text, taps the view of an id, or else the visible view showing the text. */
    private fun act(click: String, roots: List<View>) {
        // getIdentifier gives 0 for a name with no id, so that entry is taken as text to find.
        // "name_edt=abc" looks up name_edt and types abc.
        val id = app.resources.getIdentifier(click.substringBefore('='), "id", app.packageName)
        // The dialog root comes first, so a view in a showing dialog wins over one with the same
        // id behind it.
        val view = roots.firstNotNullOfOrNull { it.findViewById<View>(id) }
        when {
            // Only an EditText takes text; any other view is left alone.
            id != 0 && click.contains('=') -> (view as? EditText)?.setText(input(click.substringAfter('=')))
            id != 0 -> view?.performClick()
            else -> roots.firstNotNullOfOrNull { showing(it, click) }
                ?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown }
                ?.performClick()
        }
    }

    private fun input(text: String): String = when {
        // With no SMS code for the phone the run fails instead of typing nothing.
        text.startsWith("@sms:") -> MineSupport.smsCode(text.removePrefix("@sms:")) ?: error("no SMS code for ${text.removePrefix("@sms:")}")
        text == "@image" -> MineSupport.imageCode()
        else -> text
    }

    private fun showing(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        // The whole text must match exactly. The search is depth-first in child order, and an
        // invisible parent hides its children.
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { showing(view.getChildAt(it), text) }
        else -> null
    }

    private fun startIntent(start: String, extraList: String): Intent {
        val extras = Bundle()
        // Entries without '=' are ignored.
        for (extra in extraList.split(',').filter { it.contains('=') }) {
            // limit = 2 keeps any further '=' inside the value.
            val (key, value) = extra.split('=', limit = 2)
            // "KEY:int=1" puts int 1 under KEY, and a value that is not a number throws. Any other
            // suffix stores a string under the whole key, suffix included.
            when (key.substringAfter(':', "")) {
                "int" -> extras.putInt(key.substringBefore(':'), value.toInt())
                "boolean" -> extras.putBoolean(key.substringBefore(':'), value.toBoolean())
                else -> extras.putString(key, value)
            }
        }
        if (start.startsWith("/")) {
            // The route starts its activity through the app. After settling, that intent is taken,
            // and a route that reaches no activity fails the run.
            TheRouter.build(start).fillParams { it.putAll(extras) }.navigation(app)
            settle()
            return shadowOf(app as android.app.Application).nextStartedActivity ?: error("no screen for route $start")
        }
        val intent = when {
            start.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The deep link is resolved to one of this package's activities and given its class
            // name, so buildActivity can load it. It fails if nothing resolves.
            start.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(app.packageName)
                .let { it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name) }
            else -> Intent(app, Class.forName(start))
        }
        return intent.putExtras(extras)
    }

    /** Lets the app's requests answer and the main looper run them (delayed ones too), for three seconds. */
    private fun settle() {
        // Always waits the full three seconds. Each of about 60 steps moves the looper clock 50 ms
        // and sleeps 50 ms, so delayed tasks fall due with real time.
        val end = System.nanoTime() + 3_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun capture(name: String, view: View) {
        // Files are numbered in capture order, e.g. 03-dialog.png. They sort correctly up to 99.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        // A view not yet laid out has zero size, which createBitmap rejects, so the bitmap is at
        // least 1×1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${file.path}")
        texts(view).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
