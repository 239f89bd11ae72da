/*
 * Start screen that chooses between first run and normal start. On first run it waits, through
 * UrlWorker.liveData, for the system config. It then shows the privacy dialog, whose links use
 * that config. Otherwise it runs InitWorker straight away. The InitWorker observer is registered
 * before either path, and startMain opens MainActivity, forwards any push payload and closes this
 * screen.
 */
package com.pellavia.www.company.sczszx.comm.view

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.SystemConfigEntity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.PushEntity
import com.pellavia.comm.utils.PushRouter
import com.pellavia.comm.weight.showFirst
import com.pellavia.comm.works.InitWorker
import com.pellavia.comm.works.UrlWorker
import com.pellavia.www.company.sczszx.R
import com.pellavia.www.company.sczszx.databinding.ActLoadingBinding

/**
 * 启动页：第一次安装先取得页面地址，再请用户同意隐私政策；同意后（以后每次直接）初始化，完成后进入首页
 */
class LoadingActivity : BaseActivity<ActLoadingBinding>() {

    /**
     * 用户已按返回离开启动页
     */
    var isBack = false

    override fun initView() {
    }

    override fun initData() {
        InitWorker.liveData(this, InitDataCallback(this))
        if (UserManager.isFirstJoin()) {
            // If the config is already stored, liveData calls showFirst at once. Otherwise
            // showFirst runs after startSyncUrls succeeds, however many retries that takes.
            UrlWorker.liveData(this, this, OnJoinCallback(::showFirst))
            UrlWorker.startSyncUrls(this)
        } else {
            InitWorker.startInitWork()
        }
    }

    private fun showFirst() {
        // The dialog's policy and agreement links are built from this parsed config.
        val config = GsonUtils.fromJson(UserManager.getSystemConfig(), SystemConfigEntity::class.java)
        MaterialDialog(this).showFirst(
            getString(R.string.first_tips),
            onPrivacyPolicy = PrivacyPolicyClickListener(config),
            onUserNotes = UserAgreementClickListener(config),
            onNotGot = ExitClickListener(this),
            onIGot = AgreeClickListener(this, null)
        ).show()
    }

    fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // 点通知冷启动时（DATA）首页之后打开推送的内容
        (intent.getSerializableExtra("DATA") as? PushEntity)?.let { PushRouter.start(it) }
        // Finishing here means back from the home screen does not return to the start screen.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        isBack = true
        super.onBackPressed()
    }
}
