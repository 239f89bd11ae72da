/*
 * Plays one news video in a fragment and shows its title, comment count and praise state, with
 * comment, share and praise actions beside the player. The host sets entity (plus columnId and
 * modelId) before the view is built, since initView reads entity once and does nothing when it is
 * null. digg starts as the same object as entity.diggEntity; the share sheet's praise callback
 * replaces it, and the like button's listener raises its count. onResume either resumes a paused
 * video or starts playback.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.widget.Checkable
import com.afollestad.materialdialogs.MaterialDialog
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.utils.CommonUtils.isNotNull
import com.pellavia.www.company.sczszx.news.utils.getIcon
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.works.DiggWorker
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.FragNewsVideoBinding
import com.like.LikeButton
import com.like.OnLikeListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.therouter.TheRouter

class NewsVideoFragment : BaseFragment<FragNewsVideoBinding>(), VideoLifecycleObserver {

    /**
     * Lazy, so requireActivity is first called on a share click, when the fragment is attached;
     * the host activity must be a BaseActivity or the cast throws.
     */
    private val mShareProxy: ShareProxy by lazy { ShareProxy(requireActivity() as BaseActivity<*>) }

    @JvmField
    var columnId: Int = 0

    @JvmField
    var entity: NewsEntity? = null

    @JvmField
    var modelId: String = ""
    /**
     * Passed to the share dialog as the current praise state and replaced by the entity the share
     * sheet hands back.
     */
    private var digg: DiggEntity? = null

    private fun addPraise() {
        // Only an unliked button is clicked, so a second share-sheet praise does not fire the like
        // listener again.
        if (!binding.likeButton.isLiked) {
            binding.likeButton.callOnClick()
        }
    }

    override fun initData() {
    }

    private fun openCommentWeb() {
        // For contentid 42 the URL is baseUrl followed by
        // "smapp/comment/goComment?contentid=42&siteid=163".
        TheRouter.build("/comm/simpleWeb")
            .withString(
                "URL",
                String.format(
                    HttpClient.baseUrl + "smapp/comment/goComment?contentid=%d&siteid=163",
                    entity?.contentid,
                )
            )
            .navigation()
    }

    private fun setCommentCount(count: Int) {
        // A count of 0 shows the label; 5 shows "5".
        binding.commentTv.text = if (count == 0) "评论" else "$count"
    }

    private fun setIsMePraise(isMePraise: Boolean) {
        binding.likeButton.isLiked = isMePraise
        // Once praised, the button is disabled, so it cannot be unliked; unLiked does nothing
        // anyway.
        binding.likeButton.isEnabled = !isMePraise
    }

    private fun setPraiseCount(type: Int?, count: Int?) {
        binding.likeTv.text = when {
            // A missing or zero count shows the label text.
            count != null && count != 0 -> "$count"
            // With no count, diggType 2 shows "祈祷" and any other or missing type shows "点赞"; for
            // example type 2 and count 3 shows "3".
            type == null || type != 2 -> "点赞"
            else -> "祈祷"
        }
    }

    override fun initView() {
        with(binding) {
            // Without an entity, no click listeners or player setup happen.
            val currentEntity = entity ?: return
            currentEntity.run {
                // Ignore repeated clicks within 800 ms
                binding.commentLy.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is stored per view. Checkable views skip the 800 ms check.
                    if (currentTimeMillis - binding.commentLy.lastClickTime > 800L || binding.commentLy is Checkable) {
                        binding.commentLy.lastClickTime = currentTimeMillis
                        openCommentWeb()
                    }
                }
                binding.shareLy.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - binding.shareLy.lastClickTime > 800L || binding.shareLy is Checkable) {
                        binding.shareLy.lastClickTime = currentTimeMillis
                        // shareEntity must be non-null here, or the !! throws on click.
                        mShareProxy.showShareDialog(
                            entity?.shareEntity!!,
                            digg,
                            ({ _: MaterialDialog, ent: DiggEntity ->
                                digg = ent
                                DiggWorker.startPostDigg(requireContext(), "${entity?.contentid}")
                                // Clicking the like button goes through its listener, which shows
                                // the praise; the sheet has already counted it, so the listener
                                // neither posts nor counts it again. Skipped when already liked.
                                addPraise()
                            }),
                            onReportText = { text: String ->
                                ReportWorker.startPostReport(requireContext(), text, "${entity?.contentid}")
                            })
                    }
                }
                player.loadCoverImage(currentEntity.titlePics.getIcon(), R.drawable.news_video_background2)
                // A missing videoUrl is passed as an empty string.
                player.setUp(currentEntity.videoUrl ?: "", false, "")
                currentEntity.run {
                    player.setAutoFullWithSize(true)
                    player.setReleaseWhenLossAudio(false)
                    player.setShowFullAnimation(false)
                    player.setIsTouchWiget(false)
                    player.isLooping = true
                    // Only the percentage is used, truncated to Int for the progress bar.
                    player.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                        progressbar.progress = progress.toInt()
                    }
                }
                titleTv.text = currentEntity.title ?: ""
                // With no diggEntity, the button keeps its layout drawables and label, and digg
                // stays null.
                if (isNotNull(currentEntity.diggEntity)) {
                    digg = currentEntity.diggEntity
                    // Type 2 uses a different icon pair, matching the "祈祷" label chosen in
                    // setPraiseCount.
                    if (currentEntity.diggEntity?.diggType == 2) {
                        binding.likeButton.setLikeDrawableRes(R.drawable.ic_praise3_select)
                        binding.likeButton.setUnlikeDrawableRes(R.drawable.ic_praise3)
                    } else {
                        binding.likeButton.setLikeDrawableRes(R.drawable.res_7icon_158)
                        binding.likeButton.setUnlikeDrawableRes(R.drawable.res_7icon_154)
                    }
                    // The server marks "praised by me" with isDigg; otherwise the button stays
                    // enabled.
                    setIsMePraise(currentEntity.diggEntity?.isDigg == true)
                    setPraiseCount(currentEntity.diggEntity?.diggType, currentEntity.diggEntity?.diggNum)
                }
                // A null commentNum is treated as 0, which shows the label.
                setCommentCount(currentEntity.commentNum ?: 0)
                likeButton.setOnLikeListener(object : OnLikeListener {
                    override fun liked(likeButton: LikeButton?) {
                        // A praise from the share sheet is already posted and counted: the sheet
                        // hands back this same digg object with isDigg set.
                        if (currentEntity.diggEntity?.isDigg != true) {
                            DiggWorker.startPostDigg(requireContext(), "${currentEntity.contentid}")
                            // digg and currentEntity.diggEntity are the same object, so this
                            // increment is what the count shown below reads.
                            if (null != digg) digg?.run {
                                // A count of 7 becomes 8; a null count stays null.
                                diggNum = diggNum?.plus(1)
                            }
                        }
                        // Marked praised on both paths, so setIsMePraise then disables the button.
                        currentEntity.diggEntity?.isDigg = true
                        setIsMePraise(currentEntity.diggEntity?.isDigg == true)
                        setPraiseCount(currentEntity.diggEntity?.diggType, currentEntity.diggEntity?.diggNum)
                    }

                    override fun unLiked(likeButton: LikeButton?) {

                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a pause resumes at the same position; any other state, such as the
        // first show, starts playback from the beginning.
        if (binding.player.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            binding.player.onVideoResume()
        } else {
            binding.player.startPlayLogic()
        }
    }
}
