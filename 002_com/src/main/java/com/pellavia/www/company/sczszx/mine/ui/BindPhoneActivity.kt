/*
 * Drives the screen for binding or changing a phone number. It sets the screen title from the
 * stored user's phone and keeps the submit button enabled only while the required fields are
 * filled. It wires throttled click listeners for submitting, requesting a code and refreshing the
 * image code. The listeners call into the shared view model. The activity observes two results: a
 * code request result starts a one-minute resend countdown, and a bind result syncs the user and
 * closes the screen. Both results show loading and error feedback through their state streams.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.comm.setOnTextChanged
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActBindPhoneBinding
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.www.company.sczszx.mine.base.MineApi
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.apiState
import com.pellavia.comm.toast
import java.util.concurrent.TimeUnit

class BindPhoneActivity : BaseActivity<ActBindPhoneBinding>() {

    /**
     * Created lazily on first access. This can happen from the click listeners, which reach it
     * through internal visibility.
     */
    internal val mModel: BindPhoneViewModel by lazy { ViewModelProvider(this).get(BindPhoneViewModel::class.java) }
    /**
     * Null until the first code request succeeds, then reused for every later request, and cleared
     * in onDestroy.
     */
    private var timer: CountDownTimer? = null

    private fun loginEnabledChange() {
        // For example, with the image-code row gone, a filled account plus a filled code enables
        // the button. With that row showing, the image code must also be non-empty.
        binding.loginButton.isEnabled =
            binding.loginAccountEdit.text.isNotEmpty() && binding.loginCodeEdit.text.isNotEmpty()
                    && (binding.imageCodeLl.isGone || binding.imageCodeEdt.text.isNotEmpty())
    }

    override fun initView() {
        hideToolbarDivider()
        val userEntity = UserManager.userInfo
        // An 11-character phone means one is already bound, so the screen is titled as an update.
        // A null, blank or 10-character phone gets the bind title.
        if (CommonUtils.isNotNull(userEntity.phone) && userEntity.phone?.length == 11) {
            binding.title.setText(R.string.update_phone)
        } else {
            binding.title.setText(R.string.bind_phone)
        }
        // Each of the three fields re-checks the button as it is typed in.
        binding.loginAccountEdit.setOnTextChanged { _, _, _, _ -> loginEnabledChange() }
        binding.loginCodeEdit.setOnTextChanged { _, _, _, _ -> loginEnabledChange() }
        binding.imageCodeEdt.setOnTextChanged { _, _, _, _ -> loginEnabledChange() }
        binding.loginButton.setTextColor(SkinHelper.getColorStateList(R.drawable.buttom_text_color))
        // All three listeners share the same 800 ms throttle, stored per target view.
        binding.loginButton.setOnClickListener(
            BindClickListener(
                binding.loginButton,
                800,
                this,
                binding
            )
        )
        binding.getCodeButton.setOnClickListener(
            GetCodeClickListener(
                binding.getCodeButton,
                800,
                binding,
                this
            )
        )
        // The image-code row is shown only when the app config turns image codes on. The button
        // check reads this row's visibility.
        if (AppConfigManager.getConfig().is_image_code == true) {
            binding.imageCodeLl.isVisible(true)
        }
        binding.codeIv.setOnClickListener(
            ImageCodeClickListener(
                binding.codeIv,
                800,
                binding
            )
        )
        // Loads the first image code right away. Tapping the image reloads it.
        binding.codeIv.loadURI(MineApi.imageCodeUrl)
        // Sets the initial button state after the image row's visibility is decided, so empty
        // fields start disabled.
        loginEnabledChange()
    }

    override fun initData() {
        mModel.run {
            // Fires for each successful code request and starts or restarts the resend lock.
            getCodeLiveData.observeInActivity(this@BindPhoneActivity) {
                // Restart the existing countdown, or create a one-minute countdown that locks the code button
                if (null != timer) {
                    // start() on an existing CountDownTimer runs it again from the full minute.
                    timer!!.start()
                } else {
                    // 60000 ms in total, ticking every 1000 ms.
                    val sumTimes = TimeUnit.MINUTES.toMillis(1)
                    val interval = TimeUnit.SECONDS.toMillis(1)
                    timer = object : CountDownTimer(sumTimes, interval) {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            // For example, 59500 ms left gives 59, so the button reads "59秒".
                            val time = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            // Re-disabled on every tick, so the button stays locked even if
                            // something re-enables it mid-countdown.
                            binding.getCodeButton.isEnabled = false
                            binding.getCodeButton.text = "$time" + "秒"
                        }

                        override fun onFinish() {
                            // Unlocks the button and restores its label once the minute is up.
                            binding.getCodeButton.isEnabled = true
                            binding.getCodeButton.text = getString(R.string.get_code)
                        }
                    }.apply {
                        start()
                    }
                }
            }
            // Shows a loading dialog while the code request runs, dismisses it on completion and
            // toasts any error message.
            getCodeLiveData.state.observeInActivity(this@BindPhoneActivity) {
                it.apiState(
                    onLoading = { LoadingHelper.showLoading(this@BindPhoneActivity, R.string.get_loading) },
                    onComplete = { LoadingHelper.dismissLoading(this@BindPhoneActivity) },
                    onError = { errorMsg, _ -> errorMsg.toast() },
                )
            }
            // A successful bind shows the server message when present, starts a user sync so the
            // new phone is picked up, then closes the screen.
            bindLiveData.observeInActivity(this@BindPhoneActivity) {
                it.msg?.toast()
                UserWorker.startSyncUser(this@BindPhoneActivity)
                this@BindPhoneActivity.finish()
            }
            // The same loading and error handling as the code request, with the binding loading
            // text.
            bindLiveData.state.observeInActivity(this@BindPhoneActivity) {
                it.apiState(
                    onLoading = { LoadingHelper.showLoading(this@BindPhoneActivity, R.string.bind_loading) },
                    onComplete = { LoadingHelper.dismissLoading(this@BindPhoneActivity) },
                    onError = { errorMsg, _ -> errorMsg.toast() },
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they cannot touch this activity's views after destruction.
        timer?.cancel()
        timer = null
    }
}
