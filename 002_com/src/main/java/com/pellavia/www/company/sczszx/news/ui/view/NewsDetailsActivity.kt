/*
 * Shows one article or video by contentId. initData attaches observers and then requests the
 * details; their arrival fills the title, comment count, optional player and the HTML body.
 * Collect state comes from IsCollectWorker, asked again on each resume when logged in, and from
 * CollectWorker. Both go through setCollect into isCollect and the icon. Commenting, collecting
 * and sharing read isCollect and the last details value, and commenting and collecting first
 * require login.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.base.WebPage
import com.pellavia.comm.click
import com.pellavia.comm.isVisible
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import com.pellavia.comm.utils.AgentWebUtils
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.utils.UserSession
import com.pellavia.comm.weight.bottomInput
import com.pellavia.comm.works.CollectWorker
import com.pellavia.comm.works.DiggWorker
import com.pellavia.comm.works.IsCollectWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActNewsDetailsBinding
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.utils.commentUrl
import com.therouter.TheRouter

/**
 * 新闻详情（文章或视频）：正文网页，评论、收藏、分享与点赞
 */
class NewsDetailsActivity : BaseWebActivity<ActNewsDetailsBinding>(), WebPage {

    @JvmField
    var isVideo: Boolean = false

    @JvmField
    var contentId: Int = 0

    /**
     * Last collect state reported by either worker; passed to CollectWorker.startCollect and to
     * the share dialog as the current state.
     */
    private var isCollect = false

    val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    private val mShareProxy by lazy { ShareProxy(this) }

    override fun getTargetId(): Pair<String, String> = contentId.toString() to ""

    /**
     * No address is given because the body is loaded as HTML in initData instead.
     */
    override fun getUrl(): String? = null

    override fun getWebParent(): ViewGroup = binding.container

    override fun isTitle(): Boolean = false

    override fun isProgress(): Boolean = false

    override fun isScrolled(): Boolean = mWebProxy.isScrolled()

    override fun initView() {
        // The error view's retry asks again with the same isVideo and contentId.
        binding.stateView.getView(1)?.click { mModel.getNewsDetails(isVideo, contentId) }
        binding.inputTv.click { if (login()) showCommentInput() }
        binding.commentTv.click { TheRouter.build("/comm/simpleWeb").withString("URL", commentUrl(contentId)).navigation() }
        binding.collectionIv.click { startCollect() }
        binding.shareIv.click { openShare() }
    }

    override fun initData() {
        // Either worker's report goes through setCollect, so the icon follows whichever report
        // came last.
        IsCollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        CollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        mModel.getNewsDetailsLiveData.observeInActivity(this) {
            // Records the viewed content ID in UserSession each time details arrive.
            UserSession.newsId = contentId.toString()
            setToolBarTitle(it.title ?: "")
            // A missing count shows as 0, giving the comment label followed by " 0".
            binding.commentTv.text = getString(R.string.news_comment) + " " + (it.commentNum ?: 0)
            if (isVideo) {
                binding.player.isVisible(true)
                binding.player.setUp(it.videoUrl ?: "", false, it.title ?: "")
                binding.player.startPlayLogic()
            }
            // Title and verify time are put before the content as an h2 and a paragraph; null
            // fields become empty strings.
            AgentWebUtils.loadHtml(mWebProxy.mAgentWeb, "<h2>${it.title ?: ""}</h2><p>${it.verifyTime ?: ""}</p>${it.content ?: ""}")
            binding.stateView.setViewState(0)
        }
        mModel.getNewsDetailsLiveData.state.observeInActivity(this) {
            // Loading shows state 3; an error toasts the message and shows state 1, whose view
            // retries.
            it.apiState(onLoading = { binding.stateView.setViewState(3) }, onError = { msg, _ ->
                msg.toast()
                binding.stateView.setViewState(1)
            })
        }
        mModel.sendCommentLiveData.observeInActivity(this) { toast(R.string.comment_success) }
        mModel.sendCommentLiveData.state.observeInActivity(this) {
            it.apiState(onLoading = { LoadingHelper.showLoading(this, R.string.comment_loading) },
                onComplete = { LoadingHelper.dismissLoading(this) }, onError = ToastMessageAction)
        }
        // Requested last, after every observer above is attached.
        mModel.getNewsDetails(isVideo, contentId)
    }

    override fun onResume() {
        super.onResume()
        // Asks for the collect state again on each resume; skipped when logged out.
        if (UserManager.isLogin) IsCollectWorker.startIsCollect(this, contentId.toString(), AtlasActivity.COLLECT_TYPE)
    }

    /**
     * 评论输入框：空的评论不发
     */
    private fun showCommentInput() {
        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            bottomInput(hint = getString(R.string.i_need_comment)) { dialog, text ->
                dialog.dismiss()
                // The dialog is dismissed before the check, so an empty submit only closes it.
                if (text.isEmpty()) return@bottomInput
                // Channel ID comes from the loaded details, 0 if they have not arrived; the third
                // argument is always 0 here.
                mModel.sendComment(contentId, mModel.getNewsDetailsLiveData.value?.channelId ?: 0, 0, text)
            }
        }
    }

    private fun setCollect(collect: Boolean) {
        isCollect = collect
        binding.collectionIv.setImageResource(if (collect) R.drawable.share_collection else R.drawable.share_un_collection)
    }

    /**
     * Returns the login flag and, when it is false, also navigates to the login route.
     */
    private fun login(): Boolean = UserManager.isLogin.also {
        if (!it) TheRouter.build("/mine/login").navigation()
    }

    private fun startCollect() {
        if (login()) CollectWorker.startCollect(this, isCollect, contentId.toString(), AtlasActivity.COLLECT_TYPE)
    }

    private fun openShare() {
        // Does nothing until details are loaded, or when they carry no share entity.
        val details = mModel.getNewsDetailsLiveData.value ?: return
        mShareProxy.showShareDialog(
            share = details.shareEntity ?: return,
            digg = details.diggEntity,
            onDigg = { _, _ -> DiggWorker.startPostDigg(this, contentId.toString()) },
            onCollection = { startCollect() },
            onReportText = { ReportWorker.startPostReport(this, it, contentId.toString()) },
            isCollection = isCollect
        )
    }
}
