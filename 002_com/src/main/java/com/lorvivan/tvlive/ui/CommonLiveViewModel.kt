/*
 * ViewModel for the TV live page. getData loads the channel list and drives loadingLiveData and
 * detailListLiveData. startTvLiveRefreshTimer fetches a live activity's playback link again every
 * REFRESH_MS on a main-thread Handler. doTvLiveTask counts watching time toward a task and can be
 * paused and resumed. Both timers share the one Handler and are cancelled in onCleared.
 */
package com.lorvivan.tvlive.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.view.isGone
import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.lorvivan.tvlive.api.TvLiveApi
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.zjonline.mvp.utils.CheckThreadLiveData
import com.zjonline.utils.ToastUtils
import com.zjonline.view.TitleView
import com.zjonline.xsb_core_net.NetGoCallBack
import com.zjonline.xsb_core_net.annotation.MvpNetResult
import com.zjonline.xsb_core_net.application.XSBCoreApplication
import com.zjonline.xsb_core_net.factory.CreateTaskFactory

/**
 * 看电视：频道列表，直播活动地址的定时刷新，观看时长任务
 */
class CommonLiveViewModel : BaseViewModel() {
    val detailListLiveData = CheckThreadLiveData<MutableList<LiveDetailBean>>()

    private val handler = Handler(Looper.getMainLooper())
    private var refreshTask: Runnable? = null
    private var liveTask: Runnable? = null
    private var taskWatched = 0L
    private var taskStart = 0L

    /**
     * 参数里有 title 时显示页内标题栏，否则由宿主显示标题
     */
    fun initTitleView(titleView: TitleView, arguments: Bundle?) {
        val title = arguments?.getString("title")
        // A null or empty title hides the bar.
        titleView.isGone = title.isNullOrEmpty()
        titleView.title = title
    }

    fun getData() {
        updateLoadingType(LoadingType.LOADING)
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                @Suppress("UNCHECKED_CAST")
                val list = response as MutableList<LiveDetailBean>? ?: mutableListOf()
                // The loading state is set before the list is published.
                updateLoadingType(if (list.isEmpty()) LoadingType.EMPTY else LoadingType.NONE)
                detailListLiveData.setValue(list)
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                ToastUtils.d(XSBCoreApplication.getInstance(), msg)
                updateLoadingType(LoadingType.ERROR)
            }
        }, CreateTaskFactory.createService(TvLiveApi::class.java).getTvLiveList(), 0)
    }

    /**
     * 直播活动的地址有时效：现在取一次，之后每 REFRESH_MS 再取；取不到时回调 null
     */
    fun startTvLiveRefreshTimer(activityId: String, onUrl: (String?) -> Unit) {
        stopTvLiveRefreshTimer()
        val task = object : Runnable {
            override fun run() {
                // Each run keeps its own Runnable identity, so its callbacks can tell whether they
                // still belong to the active timer.
                val current = this
                CreateTaskFactory.createTask(object : NetGoCallBack() {
                    @MvpNetResult
                    fun onNetSuccess(response: Any?) {
                        // A reply is passed on only while this timer is still current; after a
                        // stop or a new start, late replies are dropped.
                        if (refreshTask === current) onUrl((response as LiveDetailBean?)?.link)
                    }

                    @MvpNetResult(isSuccess = false)
                    fun onFail(msg: String?, code: Int) {
                        if (refreshTask === current) onUrl(null)
                    }
                }, CreateTaskFactory.createService(TvLiveApi::class.java).getTvLiveDetail(activityId), 0)
                // The repost happens right after the request is sent, not after its reply, so
                // requests keep coming every REFRESH_MS whatever the results.
                handler.postDelayed(this, REFRESH_MS)
            }
        }
        refreshTask = task
        // The first fetch runs at once on the calling thread; later fetches come from the Handler.
        task.run()
    }

    fun stopTvLiveRefreshTimer() {
        refreshTask?.let { handler.removeCallbacks(it) }
        refreshTask = null
    }

    /**
     * 观看满 time 秒后回调；暂停时记下已看的时长，下次接着计
     */
    fun doTvLiveTask(time: Int, onDone: () -> Unit) {
        // A second call replaces the pending task, but time since the last start is not added to
        // taskWatched; only pause adds it.
        liveTask?.let { handler.removeCallbacks(it) }
        taskStart = SystemClock.uptimeMillis()
        val task = Runnable {
            liveTask = null
            taskWatched = 0
            onDone()
        }
        liveTask = task
        // The delay is the remaining time: for time 60 with 20 s already watched, it waits 40000
        // ms; coerceAtLeast(0) makes an overrun fire at once.
        handler.postDelayed(task, (time * 1000L - taskWatched).coerceAtLeast(0))
    }

    fun pauseTvLiveTask() {
        liveTask?.let {
            handler.removeCallbacks(it)
            // Time is counted only when a task was pending, so pausing twice or after completion
            // adds nothing.
            taskWatched += SystemClock.uptimeMillis() - taskStart
        }
        liveTask = null
    }

    fun stopTvLiveTask() {
        pauseTvLiveTask()
        // Resetting the total makes the next doTvLiveTask start from zero.
        taskWatched = 0
    }

    override fun onCleared() {
        // Removes both pending runnables so no callbacks run after the ViewModel is cleared.
        stopTvLiveRefreshTimer()
        stopTvLiveTask()
    }

    companion object {
        /**
         * Five minutes in milliseconds, 300000.
         */
        const val REFRESH_MS = 5 * 60 * 1000L
    }
}
