package com.pellavia.www.company.sczszx

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.server.ApiServer

/**
 * The server stand-in, started once on a free port; the app reaches it through api.baseUrl.
 */
object TestServer {
    val server: ApiServer by lazy {
        // The first start() starts the server and sets api.baseUrl; later calls in the JVM return
        // the same server. Port 0 takes a free port.
        ApiServer().also { System.setProperty("api.baseUrl", it.start(0)) }
    }

    fun start() = server

    /**
     * Runs the main looper until the condition holds (the app's requests answer on other threads),
     * its clock going on with the real one so that delayed tasks run too.
     */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout is real time. A condition met in the last step still passes, since it is
        // checked before the deadline.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
