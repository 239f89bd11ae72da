/*
 * Single shared audio player for listen-news. Pages store per-channel playlists with updateList,
 * and play starts one item, releasing any earlier player. When an item finishes, the next item of
 * the same channel's list starts, so a list plays on to its end. Each play call notifies every
 * registered listener, and a listener stays registered until its lifecycle is destroyed.
 */
package com.lorvivan.listen_news.fragment.helper

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.blankj.utilcode.util.LogUtils
import com.zjonline.xsb_news_common.bean.NewsBean

/**
 * 听新闻播放：按频道（keyName）保存播放列表，播放一条的音频，播完接着播列表的下一条；
 * 每次开始播放通知监听者
 */
class ListenNewsServiceManager private constructor() {
    var playData: NewsBean? = null
        private set
    var keyName: String? = null
    private val lists = HashMap<String, List<NewsBean?>>()
    private val playListeners = mutableListOf<() -> Unit>()
    private var player: MediaPlayer? = null

    fun updateList(key: String, list: List<NewsBean?>) {
        // A copy is stored, so later changes to the caller's list do not change what plays next.
        lists[key] = ArrayList(list)
    }

    /**
     * 监听到 lifecycle 销毁为止
     */
    fun addOnPlayListener(lifecycle: Lifecycle, listener: () -> Unit) {
        playListeners += listener
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) playListeners -= listener
        })
    }

    fun play(key: String, bean: NewsBean) {
        keyName = key
        playData = bean
        // Releasing the old player first keeps a single MediaPlayer playing at a time.
        player?.release()
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setOnCompletionListener {
                val list = lists[key] ?: return@setOnCompletionListener
                // The next item is found from the bean's position in the stored list at completion
                // time; a bean not in the list gives indexOf -1, so playback restarts at item 0.
                list.getOrNull(list.indexOf(bean) + 1)?.let { next -> play(key, next) }
            }
            try {
                setDataSource(bean.audio_url)
                prepareAsync()
            } catch (e: Exception) {
                LogUtils.e("cannot play ${bean.audio_url}", e)
            }
        }
        // Iterates over a copy so a listener may remove itself during the loop; listeners run once
        // preparation has started, before any audio is heard.
        playListeners.toList().forEach { it() }
    }

    companion object {
        private val instance = ListenNewsServiceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
