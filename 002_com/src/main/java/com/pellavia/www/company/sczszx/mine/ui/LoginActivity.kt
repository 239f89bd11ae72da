/*
 * Signs the user in either by phone and SMS code or through a third-party platform via UmProxy;
 * the third-party path starts only after noticeAnim reports that b is checked. Click handling for
 * the views goes to small listener classes that receive this activity or the binding.
 * LoginViewModel results return through LiveData: a fetched code starts a 60-second countdown on
 * e, and a login result is stored in UserManager.loginInfo, starts the user sync and calls
 * loginFinish. The screen closes from finishLiveData.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.utils.Platform
import com.pellavia.comm.utils.UmProxy
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.base.MineApi
import com.pellavia.www.company.sczszx.mine.databinding.ActLoginBinding
import com.therouter.TheRouter

/**
 * 登录：手机号与短信验证码（需要时先填图形验证码），或第三方登录；须同意用户协议
 */
class LoginActivity : BaseActivity<ActLoginBinding>() {

    val mModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * 第三方登录的平台，手机号登录时为空
     */
    var platform: Platform? = null

    /**
     * 去看了用户协议，回来时勾选同意
     */
    var isGoUserAgreement = false

    private val mAdapter by lazy(MineLoginAdapterFactory)
    private var timer: CountDownTimer? = null

    override fun initView() {
        setToolBarTitle(R.string.login)
        // Shows the image-code row only when the config flag is exactly true; null counts as off.
        if (AppConfigManager.getConfig().is_image_code == true) {
            binding.c.isVisible(true)
            binding.d.loadURI(MineApi.imageCodeUrl)
        }
        binding.d.setOnClickListener(ImageCodeRefresh(binding.d, 800, binding))
        binding.e.setOnClickListener(CodeRequestClick(binding.e, 800, binding, this))
        binding.j.setOnClickListener(PhoneLoginClick(binding.j, 800, this, binding))
        binding.a.setOnClickListener(ThrottledCheckToggle(binding.a, 800, binding))
        binding.g.setOnClickListener(AgreementClick(binding.g, 800, this))
        binding.k.layoutManager = NonScrollingGridLayoutManager(this, 3)
        binding.k.adapter = mAdapter
        // The items come from the same MineViewModel builder that the Mine screen calls without an
        // argument.
        mAdapter.setList(ViewModelProvider(this)[MineViewModel::class.java].buildLoginItems(false))
        mAdapter.setOnItemClickListener { _, _, position ->
            val platform = MineLoginAdapter.platformOf(mAdapter.getItem(position))
            if (platform != null && noticeAnim()) {
                // Recorded before login starts; it stays null for phone login.
                this.platform = platform
                UmProxy(this).login(
                    platform, ShowLoginLoading(this), AuthLoginHandler(this), AuthLoginError(this), DismissLoadingHandler(this)
                )
            }
        }
    }

    override fun initData() {
        mModel.getCodeLiveData.observeInActivity(this) {
            // 一分钟内不能再获取验证码
            timer?.cancel()
            timer = object : CountDownTimer(60_000, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.e.isEnabled = false
                    // Seconds are truncated: with 59,400 ms left, the text reads 59秒.
                    binding.e.text = "${millisUntilFinished / 1000}秒"
                }

                override fun onFinish() {
                    binding.e.isEnabled = true
                    binding.e.setText(R.string.get_code)
                }
            }.start()
        }
        mModel.getCodeLiveData.state.observeInActivity(this) {
            // The handlers are positional: loading, complete, error.
            it.apiState(ShowGetLoading(this), DismissLoading(this), ToastMessageHandler)
        }
        mModel.loginLiveData.observeInActivity(this) {
            UserManager.loginInfo = it
            UserWorker.startSyncUser(this)
            // This observer does not close the screen; that happens in the finishLiveData
            // observer.
            mModel.loginFinish()
        }
        mModel.loginLiveData.state.observeInActivity(this) {
            it.apiState(ShowLoginLoading(this), DismissLoading(this), ToastMessageHandler)
        }
        mModel.finishLiveData.observeInActivity(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        if (isGoUserAgreement) {
            // The flag is consumed once: it is reset before b is checked, so later resumes leave b
            // alone.
            isGoUserAgreement = false
            binding.b.setChecked(true, true)
        }
    }

    fun goUserAgreement() {
        // Opens the agreement URL from the user config in the shared web page route.
        TheRouter.build("/comm/simpleWeb").withString("URL", UserManager.getConfig().userAgreement).navigation(this)
    }

    /**
     * 没有同意用户协议时抖动协议并提示
     * @return 是否已同意
     */
    fun noticeAnim(): Boolean {
        if (binding.b.isChecked) return true
        // Shakes l 20 px sideways: each leg lasts 60 ms and the animation repeats 5 times in
        // reverse, so it runs 6 legs, about 360 ms.
        binding.l.startAnimation(TranslateAnimation(0f, 20f, 0f, 0f).apply {
            duration = 60
            repeatCount = 5
            repeatMode = Animation.REVERSE
        })
        CommonUtils.toast(R.string.agree_notice)
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks cannot write to views after the activity is destroyed.
        timer?.cancel()
    }
}
