/*
 * Shows one paper item's HTML in a web view. initData observes the view model's details and
 * request state, then requests details by contentId and paperId; the loaded HTML goes into the web
 * proxy, and a finished page hides the skeleton. While loading, a skeleton is shown; on error, a
 * toast appears and state view 1 is shown, and clicking that view repeats the request. The shared
 * isCollect flag is set by the is-collect result, inverted on each collect result, and handed to
 * the share dialog.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.comm.works.IsCollectWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.ActPaperDetailsBinding
import com.therouter.TheRouter
import com.pellavia.comm.apiState
import com.pellavia.comm.base.WebPage
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import com.pellavia.comm.utils.AgentWebUtils
import com.pellavia.comm.utils.SkeletonProxy

/**
 * 电子报详情页
 */
class PaperDetailsActivity : BaseWebActivity<ActPaperDetailsBinding>(), WebPage {

    /**
     * Read when initData runs, so it must be set by then; it keys the collect check, the report
     * and the details request.
     */
    @JvmField
    var contentId: Int = 0

    @JvmField
    var paperId: Int = 0

    private var isCollect: Boolean = false

    override fun getTargetId(): Pair<String, String> = contentId.toString() to ""

    override fun getUrl(): String? = null

    override fun getWebParent(): ViewGroup = binding.container

    override fun isTitle(): Boolean = false

    override fun isProgress(): Boolean = false

    override fun isScrolled(): Boolean = mWebProxy.isScrolled()

    internal val mModel by lazy {
        ViewModelProvider(this)[PaperViewModel::class.java]
    }

    private val mSkeletonProxy by lazy {
        SkeletonProxy()
    }

    override fun initData() {
        // isCollect takes the check result as is, while every collect result only inverts it.
        IsCollectWorker.liveData(this, this, contentId.toString()) {
            isCollect = it
        }
        CollectWorker.liveData(this, this, contentId.toString()) {
            isCollect = !isCollect
        }
        mModel.paperDetailsLiveData.observeInActivity(this) {
            AgentWebUtils.loadHtml(mWebProxy.mAgentWeb, it.result!!)
        }
        // Loading maps to 3, which shows the skeleton only; errors show the message and set state
        // view 1, the retry view wired in initView.
        mModel.paperDetailsLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { showStateView(3) },
                onError = { msg, _ ->
                    msg.toast()
                    showStateView(1)
                })
        }
        mModel.getPaperDetails(contentId, paperId)
    }

    override fun initView() {
        hideToolbarDivider()
        // Clicks on state view 1 rerun the details request at most once per 800 ms.
        binding.stateView.getView(1)?.let { it.setOnClickListener(ThrottledClickListener(it, 800, this)) }
        setToolBarMenuImage {
            // Until share data has loaded, the menu tap does nothing.
            val shareEntity = mModel.paperDetailsLiveData.value?.share ?: return@setToolBarMenuImage
            mShareProxy.showShareDialog(
                share = shareEntity,
                onReportText = {
                    ReportWorker.startPostReport(
                        this, it,
                        contentId.toString(),
                        type = 1
                    )
                },
                onCollection = {
                    if (login()) {
                        // Passes the current isCollect with type 3, the same type used for the
                        // check in onResume.
                        CollectWorker.startCollect(
                            this, isCollect,
                            contentId.toString(),
                            3
                        )
                    }
                },
                isCollection = isCollect
            )
        }
        // news_top_icon may be null; the toolbar icon is set only when it is true and the name is
        // non-empty.
        if (true == AppConfigManager.getConfig().news_top_icon) {
            AppConfigManager.getConfig().news_top_icon_name?.run {
                if (!TextUtils.isEmpty(this))
                    setToolBarIcon(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks collect state on each resume for logged-in users, so the flag is refreshed
        // after returning, for example from the login route.
        if (UserManager.isLogin)
            IsCollectWorker.startIsCollect(this, contentId.toString(), 3)
    }

    /**
     * Returns the login flag; when it is false, also opens the login route.
     */
    private fun login(): Boolean = UserManager.isLogin.apply {
        if (not()) {
            TheRouter.build("/mine/login").navigation()
        }
    }

    override fun onPageStarted() {
        super.onPageStarted()
    }

    override fun onPageFinished() {
        super.onPageFinished()
        showStateView(0)
    }

    // 0 hides the skeleton, 3 shows the skeleton instead of a state view
    private fun showStateView(state: Int) {
        // For example, 1 sets view state 1; 0 hides the skeleton, then sets state 0; 3 returns
        // before touching the state view.
        when (state) {
            0 -> hideSkeleton()
            3 -> {
                showSkeleton()
                return
            }
        }
        binding.stateView.setViewState(state)
    }

    private val mShareProxy by lazy { ShareProxy(this) }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    private fun showSkeleton() {
        mSkeletonProxy.showViewSkeleton(binding.show, lifecycle, R.layout.view_manuscript_skeleton)
    }

}
