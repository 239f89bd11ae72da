/*
 * Plays one video full screen, using the url and title fields for the player and hiding the system
 * bars. The fullscreen button rotates the screen through the orientation helper. In landscape,
 * back rotates the screen instead of leaving. Playback pauses and resumes with the activity, and
 * all videos are released on destroy.
 */
package com.pellavia.comm.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.databinding.ActivityPlayBinding
import com.pellavia.comm.isVisible
import com.pellavia.comm.utils.VideoProxy
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.blankj.utilcode.util.ScreenUtils

class PlayerActivity : BaseActivity<ActivityPlayBinding>() {

    /**
     * The helper is created on first use, so the player binding already exists when it is built.
     */
    private val orientationUtils by lazy {
        OrientationUtils(this, binding.videoPlayer)
    }
    @JvmField
    var url: String = ""
    @JvmField
    var title: String = ""

    override fun initImmersionBar() {

        val bar = ImmersionBar.with(this, false)
        bar.navigationBarColorInt(navigationBarColor).hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true).statusBarDarkFont(false)
        findViewById<View>(R.id.status_bar_view)?.let { bar.statusBarView(it) }
        bar.init()
    }

    override fun initData() {
    }

    override fun initView() {

        // The url and title are read only here, so they must be set before initView runs.
        binding.videoPlayer.setUp(url, false, title)
        //增加title
        binding.videoPlayer.titleTextView.visibility = View.VISIBLE
        //设置返回键
        binding.videoPlayer.backButton.visibility = View.VISIBLE

        binding.videoPlayer.fullscreenButton.click(800L) {
            orientationUtils.resolveByClick()
        }

        //设置触摸滑动进度条
        binding.videoPlayer.setIsTouchWiget(true)
        //设置返回按键功能
        binding.videoPlayer.backButton.click(800L) {
            onBackPressed()
        }

        //开始自动播放
        binding.videoPlayer.startPlayLogic()

    }

    override fun onBackPressed() {
        // In landscape, the fullscreen button is clicked to run resolveByClick, and the activity
        // stays open.
        if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.videoPlayer.fullscreenButton.performClick()
            return
        } else {
            // Player callbacks are cleared before the activity finishes.
            binding.videoPlayer.setVideoAllCallBack(null)
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status bar placeholder shows only in portrait.
        findViewById<View>(R.id.status_bar_view)?.isVisible(ScreenUtils.isPortrait())
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoProxy.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }
}
