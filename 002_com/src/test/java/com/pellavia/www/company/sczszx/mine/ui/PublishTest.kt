/*
 * Checks that a signed-in user's feedback and a news tip with an image reach TestServer, and that
 * empty feedback is refused. setUp starts the server and signs in a fresh user before each test.
 * The image test passes a temp file's path through the photo.file property, and tearDown clears
 * it. last reads the newest entry of a server array while holding the lock on the server's mine
 * object.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.manager.UserManager
import com.pellavia.www.company.sczszx.TestServer
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.latestToast
import com.pellavia.www.company.sczszx.mine.ui.MineSupport.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class PublishTest {

    @Before
    fun setUp() {
        TestServer.start()
        MineSupport.login()
    }

    @After
    fun tearDown() {
        System.clearProperty("photo.file")
    }

    /**
     * Locks the same object that MineSupport locks when it reads the server's data.
     */
    private fun last(key: String) = synchronized(MineSupport.mine) { MineSupport.mine.getAsJsonArray(key).last().asJsonObject }

    @Test
    fun feedbackReachesTheServer() {
        val feedback = launch(FeedbackActivity::class.java)
        feedback.binding.contentEdt.setText("希望增加本地新闻")
        feedback.binding.submitBtn.performClick()
        TestServer.waitFor { feedback.isFinishing }
        assertEquals("希望增加本地新闻", last("feedbacks")["content"].asString)
        // The phone that is sent must equal the signed-in user's phone.
        assertEquals(UserManager.userInfo.phone, last("feedbacks")["phone"].asString)
    }

    @Test
    fun emptyFeedbackIsRefused() {
        val feedback = launch(FeedbackActivity::class.java)
        feedback.binding.submitBtn.performClick()
        // The refusal is a missing-parameter toast from the server, and the screen must stay open.
        TestServer.waitFor { latestToast() == "缺少参数 content" }
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun newsTipWithAnImageReachesTheServer() {
        // Writes 2048 bytes whose values wrap from 0 to 255. The size asserted below checks that
        // the upload kept every byte.
        val image = File.createTempFile("tip", ".jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        System.setProperty("photo.file", image.path)
        val publish = launch(PublishNewsActivity::class.java)
        publish.binding.titleEdt.setText("路灯坏了")
        publish.binding.detailEdt.setText("南湖路口的路灯不亮")
        publish.binding.addBtn.performClick()
        publish.binding.publishBtn.performClick()
        TestServer.waitFor { publish.isFinishing }
        val tip = last("tips")
        assertEquals("路灯坏了", tip["title"].asString)
        assertEquals("1", tip["type"].asString)
        // The server records the uploaded file's original name.
        assertEquals(image.name, tip["files"].asJsonArray[0].asJsonObject["name"].asString)
        assertEquals(2048, tip["files"].asJsonArray[0].asJsonObject["size"].asInt)
    }
}
