/*
 * Shows a live video player above a three-column grid of channels and plays the selected channel.
 * reload asks the view model for data, and the detailListLiveData observer fills the adapter. The
 * observer then preselects the item matching the "id" argument and hands it to updatePlayData.
 * Items with an activityId get their stream path through the view model's refresh timer callback;
 * other items play their link directly. Playback starts only while the tab is visible, and tab
 * pause and resume also pause the player and restart task reporting.
 */
package com.lorvivan.tvlive.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvivan.tvlive.adapter.TvLiveAdapter
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.lorvivan.tvlive.ui.CommonLiveViewModel
import com.zjonline.utils.ToastUtils
import com.zjonline.xsb_core_net.application.XSBCoreApplication
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news.databinding.FragmentLayoutWatchTvLiveBinding
import com.zjonline.xsb_news.fragment.NewsTabFragment

/**
 *
 * @desp : 看电视
 */
open class WatchTvLiveFragment : NewsTabFragment() {
    private var mBinding: FragmentLayoutWatchTvLiveBinding? = null
    private val mDataAdapter: TvLiveAdapter by lazy { TvLiveAdapter() }
    /**
     * Read once when the fragment is constructed, from an application-wide tag; when non-null it
     * is used as an Int report time on each tab resume.
     */
    private val taskTime = XSBCoreApplication.getInstance()
        .getTag(R.id.watch_tv_task_time, false)

    /**
     * Set when reload runs before onCreateView has created the view model; initView then performs
     * the deferred load.
     */
    private var needLoadData = false
    private var viewModel: CommonLiveViewModel? = null

    private fun doCircleReport(time: Int) {
        // The callback calls this method again with the same time, so reporting continues for as
        // long as the view model keeps invoking it.
        viewModel?.doTvLiveTask(time) {
            doCircleReport(time)
        }
    }

    private fun initView() {
        // Scoped to this fragment, so it outlives view recreation until the fragment itself is
        // destroyed.
        viewModel = ViewModelProvider(this)[CommonLiveViewModel::class.java]

        mBinding?.run {
            viewModel?.initTitleView(titleView, arguments)
            initLoadingView(viewModel, loadingView) { reload() }

            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = mDataAdapter
            mDataAdapter.setOnItemClickListener { _, _, position ->
                val data = mDataAdapter.data[position]
                updatePlayData(data)
            }
            videoPlayView.setIsLive(true)
            videoPlayView.setSelfDealFullScreen(true)
        }

        // Tied to the view lifecycle, so a recreated view gets a fresh observer and the old one is
        // dropped.
        viewModel?.detailListLiveData?.observe(viewLifecycleOwner) {
            mDataAdapter.data = it
            val id = arguments?.getString("id")
            // Preselects the item whose numeric id equals the argument; for example, "12" with ids
            // [5, 12, 30] selects position 1. A non-numeric id throws NumberFormatException, which
            // is caught, leaving the position unchanged.
            if (!id.isNullOrEmpty()) {
                try {
                    for (i in it.indices) {
                        if (it[i].id == Integer.parseInt(id)) {
                            mDataAdapter.currentPosition = i
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
            }
            // Nothing plays when the list is empty or the position is outside it.
            getCurrentData()?.let { updatePlayData(it) }
        }

        // Back is consumed even when the tab is hidden; only a visible tab forwards it to the
        // player's back button. The callback goes with this fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isVisibleOnTab)
                    mBinding?.videoPlayView?.backView?.performClick()
            }
        })

        if (needLoadData)
            reload()
    }

    private fun startPlay(title: String, path: String?) {
        // An empty path only shows a toast, and whatever is already playing keeps playing.
        if (path.isNullOrEmpty()) {
            ToastUtils.d(requireContext(), "播放配置信息异常")
            return
        }
        mBinding?.run {
            // Releases the previous stream before the new path is set.
            videoPlayView.release()
            videoPlayView.title = title
            videoPlayView.playerControlView.exo_Speed?.isGone = true
            videoPlayView.setPath(path)
            // A hidden tab only prepares the path; onTabResume starts playback later.
            if (isVisibleOnTab)
                videoPlayView.play()
        }
    }

    private fun updatePlayData(data: LiveDetailBean) {
        if (mBinding == null) return
        // Without an activityId, the refresh timer is stopped so a previous channel's timer
        // callback cannot replace this direct link.
        if (data.activityId.isNullOrEmpty()) {
            viewModel?.stopTvLiveRefreshTimer()
            startPlay("${data.name}", data.link)
        } else
            viewModel?.startTvLiveRefreshTimer(data.activityId ?: "") {
                startPlay("${data.name}", it)
            }
    }

    fun getCurrentData(): LiveDetailBean? {
        // Returns null when there is no data or the current position is out of range.
        return mDataAdapter.data?.getOrNull(mDataAdapter.currentPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentLayoutWatchTvLiveBinding.inflate(inflater, container, false)
        // Runs on every view creation, so the observer and the back callback are bound again to
        // the new view lifecycle.
        initView()
        return mBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reporting is stopped only when the fragment is destroyed, not when its view is.
        viewModel?.stopTvLiveTask()
    }

    override fun onTabPause() {
        super.onTabPause()
        mBinding?.videoPlayView?.pause()
        viewModel?.pauseTvLiveTask()
    }

    override fun onTabResume() {
        super.onTabResume()
        // With no data yet, a resume loads the list instead of playing, and the observer starts
        // playback once the data arrives.
        if (mDataAdapter.data.isNullOrEmpty())
            reload()
        else
            mBinding?.videoPlayView?.play()
        if(taskTime != null)
            doCircleReport(taskTime as Int)
    }

    fun reload() {
        // Defers the load until initView has created the view model.
        if (viewModel == null)
            needLoadData = true
        else
            viewModel?.getData()
    }
}
