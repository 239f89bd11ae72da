/*
 * Binds one row of the news list as a large inline video card with a tagged title, a duration
 * label, tip tags and a share button. When a holder is created, every playing video is released
 * and this row's player is configured once. Each bind then points the row click at the news
 * details route and gives the player its cover and URL without starting playback. It also
 * registers player callbacks that hide the duration label during playback and show it again in the
 * normal state.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.sczszx.news.R
import com.therouter.TheRouter
import com.blankj.utilcode.util.ActivityUtils
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.www.company.sczszx.news.utils.addTags
import com.pellavia.www.company.sczszx.news.utils.getIcon

class NewsBigVideo2ItemProvider : BaseNewsItemProvider(), NonReadMarkable {
    override val childId: Int = R.layout.item_news_big_video_2

    /**
     * The multi-type adapter routes items to this provider by matching this view type value.
     */
    override val itemViewType: Int = 8

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)

        // This runs whenever a new holder is inflated, so any video still playing in another row
        // is stopped before this player is set up.
        VideoProxy.releaseAllVideos()
        viewHolder.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            // Every player gets the same tag, and convert later sets the row position, so tag and
            // position together identify which list player is active.
            setPlayTag("PLAY_LIST")
            setAutoFullWithSize(true)
            setReleaseWhenLossAudio(false)
            setShowFullAnimation(false)
            setIsTouchWiget(false)
            setShowTopView(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<LinearLayout>(R.id.ly)?.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 800 ms of the last one recorded on this view are ignored, so taps at
                // 1000 and 1500 ms open details only once. Checkable views skip this check.
                if (currentTimeMillis - this.lastClickTime > 800L || it is Checkable) {
                    this.lastClickTime = currentTimeMillis
                    // A missing contentid is sent as ID 0.
                    TheRouter.build("/news/newsDetails")
                        .withBoolean("BOOLEAN", true)
                        .withInt("ID", item.contentid ?: 0)
                        .navigation()
                }
            }
        }
        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.run {
            setMultiTagAndContent(item.tagTitle ?: emptyList(), item.title?:"")
        }
        val timeTv = helper.getViewOrNull<TextView>(R.id.time_tv)?.apply {
            text = item.videoTime ?: ""
        }
        // The label is reset on every bind because a recycled holder may still have it hidden from
        // a video that was playing earlier.
        timeTv?.visibility = View.VISIBLE
        helper.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            loadCoverImage(item.titlePics.getIcon(), R.drawable.ic_news_video_empty)
            // A lazy setup only stores the URL, so nothing loads until playback starts. A missing
            // URL becomes an empty string.
            setUpLazy(item.videoUrl ?: "", false, null, null, "")
            // 设置播放位置
            setPlayPosition(helper.bindingAdapterPosition)

            // Hide the duration label while playing, show it again when back to normal
            setOnVideoCallBack(object : SampleVideoPlayer.VideoCallBack{
                override fun changeUiToNormal() {
                    timeTv?.visibility = View.VISIBLE
                }

                override fun startVideo() {
                    timeTv?.visibility = View.GONE
                }

            })

        }
        helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.run {
            this.addTags(item.tips)
        }

        helper.getViewOrNull<LinearLayout>(R.id.share_ly)?.run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - this.lastClickTime > 800L || it is Checkable) {
                    this.lastClickTime = currentTimeMillis
                    val topActivity = ActivityUtils.getTopActivity()
                    // The share dialog opens only on a top activity that is not destroyed and is a
                    // BaseActivity, and only when the item has share data.
                    if (CommonUtils.isNotNull(topActivity) && !topActivity.isDestroyed && topActivity is BaseActivity<*> && CommonUtils.isNotNull(
                            item.shareEntity
                        )
                    ) {
                        // shareEntity was checked above. Any report text from the dialog is posted
                        // with the contentid converted to a string and type 1.
                        ShareProxy(topActivity).showShareDialog(item.shareEntity!!, onReportText = { text ->
                            ReportWorker.startPostReport(topActivity, text, item.contentid.toString(), type = 1)
                        })
                    }
                }
            }
        }
    }
}
