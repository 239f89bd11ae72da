/*
 * Shows a photo gallery in a ViewPager2, one image per page, with comment, collect and share
 * controls. The gallery is fetched once by contentId; the page adapter and the size label fill
 * from it, and sharing reads the same cached value. Collect state arrives through setCollect from
 * two worker sources and is re-queried on each resume while logged in.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.comm.works.DiggWorker
import com.pellavia.comm.works.IsCollectWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActAtlasBinding
import com.pellavia.www.company.sczszx.news.databinding.ItemAtlasBinding
import com.pellavia.www.company.sczszx.news.entity.AtlasImage
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.utils.commentUrl
import com.therouter.TheRouter

/**
 * 图集：左右翻页看图，评论、收藏、分享
 */
class AtlasActivity : BaseActivity<ActAtlasBinding>() {

    /**
     * Defaults to 0 when not set; every request and worker call on this screen is keyed by it.
     */
    @JvmField
    var contentId: Int = 0

    var isScrolled = false

    /**
     * The last known collect state, passed to CollectWorker.startCollect and to the share dialog.
     */
    private var isCollect = false

    /**
     * Starts true and is flipped before each hand-off, so the first image tap passes false to
     * VisibilityToggleAction.
     */
    private var barsShown = true

    val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    private val mShareProxy by lazy { ShareProxy(this) }

    /**
     * Lazy so that the tap callback can reach this activity; it is first accessed in initView.
     */
    private val mAdapter by lazy {
        AtlasAdapter {
            barsShown = !barsShown
            VisibilityToggleAction(this)(barsShown)
        }
    }

    override fun initView() {
        binding.backIv.setOnClickListener(BackClickListener(binding.backIv, 800, this))
        binding.collectionIv.setOnClickListener(CollectClickListener(binding.collectionIv, 800, this))
        binding.commentTv.setOnClickListener(CommentInputClickListener(binding.commentTv, 800, this))
        binding.commentLy.setOnClickListener(CommentWebClickListener(binding.commentLy, 800, this))
        binding.shareIv.setOnClickListener(ShareClickListener(binding.shareIv, 800, this))
        binding.menuIv.setOnClickListener(ShareClickListener(binding.menuIv, 800, this))
        binding.refreshLayout.setEnableRefresh(false)
        binding.viewPager.adapter = mAdapter
        val onPage = PageChangeAction(binding, this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onPage(position)
        })
    }

    override fun initData() {
        // The status check and the collect action both report through setCollect, so the icon
        // shows whichever result arrives last.
        IsCollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        CollectWorker.liveData(this, this, contentId.toString()) { setCollect(it) }
        mModel.getAtlasLiveData.observeInActivity(this) {
            // The title is set first so that pages bound by setList already show it.
            mAdapter.title = it.title
            mAdapter.setList(it.images.orEmpty())
            // For example, 12 images show "/12", while a null list shows "/0" and leaves the pager
            // empty.
            binding.sizeTv.text = "/${it.images?.size ?: 0}"
        }
        // Only errors are handled for the gallery load; they go to ToastAndFinishAction.
        mModel.getAtlasLiveData.state.observeInActivity(this) { it.apiState(onError = ToastAndFinishAction(this)) }
        // Comment observers are registered up front, so any comment sent through mModel shows
        // loading while in flight and toasts on success.
        mModel.sendCommentLiveData.observeInActivity(this) { toast(R.string.comment_success) }
        mModel.sendCommentLiveData.state.observeInActivity(this) {
            it.apiState(onLoading = ShowCommentLoadingAction(this), onComplete = DismissLoadingAction(this), onError = ToastMessageAction)
        }
        mModel.getAtlas(contentId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from login refreshes the icon; logged-out users
        // trigger no query.
        if (UserManager.isLogin) IsCollectWorker.startIsCollect(this, contentId.toString(), COLLECT_TYPE)
    }

    private fun setCollect(collect: Boolean) {
        isCollect = collect
        binding.collectionIv.setImageResource(if (collect) R.drawable.share_collection else R.drawable.share_un_collection)
    }

    /**
     * 已登录时为 true，否则打开登录页
     */
    fun login(): Boolean = UserManager.isLogin.also {
        // Navigation is a side effect of the check, so callers just stop when it returns false.
        if (!it) TheRouter.build("/mine/login").navigation()
    }

    fun startCollect() {
        // Nothing changes locally here; the icon updates only when CollectWorker's live data
        // reports back.
        if (login()) CollectWorker.startCollect(this, isCollect, contentId.toString(), COLLECT_TYPE)
    }

    fun openCommentWeb() {
        TheRouter.build("/comm/simpleWeb").withString("URL", commentUrl(contentId)).navigation()
    }

    fun openShare() {
        // Returns if the gallery has not loaded or has no shareEntity; the return inside the
        // argument list exits openShare itself.
        val atlas = mModel.getAtlasLiveData.value ?: return
        mShareProxy.showShareDialog(
            share = atlas.shareEntity ?: return,
            digg = atlas.diggEntity,
            onDigg = { _, _ -> DiggWorker.startPostDigg(this, contentId.toString()) },
            onCollection = { startCollect() },
            onReportText = { ReportWorker.startPostReport(this, it, contentId.toString()) },
            isCollection = isCollect
        )
    }

    companion object {
        /**
         * 收藏的内容类型：新闻
         */
        const val COLLECT_TYPE = 1
    }
}

/**
 * 图集的一页：图片与说明，点击图片隐藏或显示上下栏
 */
class AtlasAdapter(private val onImageClick: () -> Unit) : BaseBindingAdapter<AtlasImage, ItemAtlasBinding>() {
    /**
     * Read on every bind, so it must be set before setList; a later change shows only on rebinds.
     */
    var title: String? = null

    override fun convert(holder: BindingViewHolder<ItemAtlasBinding>, item: AtlasImage) {
        holder.binding.iconIv.setImageURI(item.url)
        holder.binding.tvTitle.text = title
        holder.binding.tvContent.text = item.content
        holder.binding.iconIv.setOnClickListener { onImageClick() }
    }
}
