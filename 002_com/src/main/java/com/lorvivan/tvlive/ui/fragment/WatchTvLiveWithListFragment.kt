/*
 * Shows a live TV player above a paged list of news items for one channel, filtered by publish
 * date through a day strip or a date dialog. initView reads tv_url and channel_id from the query
 * of the "tv_url" argument, sets up the player and both lists, then asks for the first page. All
 * loads share mRequest: getData sends it, and each non-empty response moves mRequest.start to the
 * last item's sort_number so the next load-more continues from there, while onRefresh resets start
 * to null and may set publish_date. Load-more and day taps are ignored while isLoadingData is set,
 * and finishLoad clears the flag and settles the loading view.
 */
package com.lorvivan.tvlive.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.base.utils.DateUtils
import com.lorvivan.newspaper.dialog.NewsPaperTimeSelectDialog
import com.zjonline.LayoutManager.CenterLayoutManager
import com.zjonline.adapter.BaseRecycleViewHolder
import com.zjonline.adapter.BaseRecyclerAdapter
import com.zjonline.commone.api.Api
import com.zjonline.mvp.utils.JumpUtils
import com.zjonline.utils.ToastUtils
import com.zjonline.xsb_core_net.NetGoCallBack
import com.zjonline.xsb_core_net.annotation.MvpNetResult
import com.zjonline.xsb_core_net.factory.CreateTaskFactory
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news.databinding.FragWatchTvWithListBinding
import com.zjonline.xsb_news.request.NewsListRequest
import com.zjonline.xsb_news.response.NewsListResponse
import com.zjonline.xsb_news_common.bean.NewsBean
import com.zjonline.xsb_news_common.utils.GlideAppUtils
import java.util.Calendar

class WatchTvLiveWithListFragment : WatchTvLiveFragment() {
    val _mBinding by lazy { FragWatchTvWithListBinding.inflate(layoutInflater) }

    /**
     * Stream address taken from the argument's query; while it is empty the player is never
     * initialized.
     */
    private var mTvUrl = ""

    private var mVideoChannel = ""

    /**
     * Shared paging state: start is the cursor and publish_date the date filter, both kept between
     * calls.
     */
    private var mRequest = NewsListRequest()

    /**
     * Taken from the last response; once false, load-more requests stop being sent.
     */
    private var hasMore: Boolean = true

    /**
     * Page size sent with each request; a page shorter than this counts as the last page whatever
     * has_more says.
     */
    private val pageSize = 60

    private var mChannelName = ""

    private var isLoadingData: Boolean = false

    /**
     * Time of the last accepted day tap, used for the 500 ms debounce.
     */
    private var clickTabTime: Long = 0

    /**
     * Day-of-month tabs for the month shown in fwtwlYearMonth; their data is rebuilt when that
     * month changes.
     */
    internal val tabAdapter = TvLiveTabAdapter(
        this,
        R.layout.layout_news_24_hours_tab_item_vertical
    )
    /**
     * Built on the first date click and reused afterwards, so its selected time must be kept in
     * step through onRefresh.
     */
    var timeDialog: NewsPaperTimeSelectDialog? = null

    /**
     * Each row shows the video cover and list title, and a tap opens the item's url.
     */
    private val contentAdapter =
        object : BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(R.layout.news_item_news_list_single_pic_left_pic) {
            override fun setViewData(holder: BaseRecycleViewHolder?, data: NewsBean?, position: Int) {
                holder?.itemView?.apply {
                    GlideAppUtils.disPlay(
                        context, data?.video_cover,
                        holder.itemView.findViewById(R.id.civ_pic_with_tag)
                    )
                    findViewById<TextView?>(R.id.tv_title)?.text = data?.list_title
                    holder.itemView.setOnClickListener {
                        JumpUtils.activityJump(context, data?.url)
                    }
                }

            }
        }

    /**
     * Pads to two digits, so 7 gives "07" and 12 gives "12".
     */
    fun changeDate(date: Int) = if (date > 9) date.toString() else "0$date"


    /**
     * Picks the final view state: an empty list with no message shows the empty page, an empty
     * list with a message shows the network page with that message, and otherwise loading stops.
     * It then ends whichever animation, refresh or load-more, matches isRefresh.
     */
    private fun finishLoad(
        hasMore: Boolean = true,
        isRefresh: Boolean,
        errMsg: String? = null
    ) {
        isLoadingData = false
        this.hasMore = hasMore

        _mBinding?.apply {
            if (contentAdapter.itemCount == 0) {
                if (errMsg.isNullOrEmpty()) {
                    loading.stopLoadingError(
                        R.mipmap.default_page_empty_data, "暂无数据",
                        false
                    )
                } else {
                    loading.stopLoadingError(
                        R.mipmap.default_page_network, errMsg, true
                    )
                }
            } else {
                loading.stopLoading()
            }
            if (isRefresh) {
                fwtwlSmartRefresh.finishRefresh()
            } else {
                fwtwlSmartRefresh.finishLoadMore()
            }
        }
    }


    /**
     * Sends mRequest as it stands, so callers set start and publish_date first; isRefresh decides
     * whether results replace or extend the list.
     */
    private fun getData(
        isRefresh: Boolean = false
    ) {
        isLoadingData = true
        val task = CreateTaskFactory.createService(Api::class.java)
            .getNewsListMore(mRequest)
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                // A full page of 60 keeps has_more from the server, while a page of 40 or no data
                // at all gives false.
                val data = response as NewsListResponse?
                val hasMore = if ((data?.article_list?.size
                        ?: 0) < pageSize
                )
                    false
                else
                    data?.has_more
                // An empty page on refresh clears the old rows so the empty page can show; on
                // load-more the list is kept.
                if (data?.article_list.isNullOrEmpty()) {
                    if (isRefresh) {
                        if (!contentAdapter.data.isNullOrEmpty()) {
                            contentAdapter.data.clear()
                        }
                        contentAdapter.notifyDataSetChanged()
                    }
                    finishLoad(hasMore!!, isRefresh)
                } else {
                    data!!.let { response ->
                        mRequest.start = response.article_list?.last()?.sort_number
                        mChannelName = response.channel.name
                    }
                    isLoadingData = false
                    _mBinding?.fwtwlSmartRefresh?.finishRefresh(1500);
                    if (isRefresh) {
                        // A refresh replaces the list. A load-more appends to it.
                        contentAdapter.setData(data.article_list)
                    } else {
                        // Appended rows go after the existing ones, following the cursor order.
                        data.article_list?.let {
                            contentAdapter.data?.addAll(it)
                            contentAdapter.notifyDataSetChanged()
                        }
                    }
                    finishLoad(hasMore!!, isRefresh)
                }
            }

            // On refresh the list is emptied so finishLoad shows the network page with msg;
            // hasMore is set back to true so load-more can try again.
            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                ToastUtils.d(requireContext(), msg)
                if (contentAdapter.data != null && isRefresh) {
                    contentAdapter.data.clear()
                    contentAdapter.notifyDataSetChanged()
                }
                finishLoad(true, isRefresh, msg)
            }
        }, task, 0)
    }

    private fun initContentRecycler() {
        contentAdapter.setRecyclerView(_mBinding?.fwtwlVideoListRv)
        _mBinding?.fwtwlVideoListRv?.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Fills the strip with the days of the current month and selects today, centred by
     * CenterLayoutManager.
     */
    private fun initTimeRecycler() {
        _mBinding?.fwtwlTimeRecycler?.layoutManager =
            CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        tabAdapter.setRecyclerView(_mBinding?.fwtwlTimeRecycler)
        tabAdapter.data =
            DateUtils.getMonthDays(DateUtils.yearMonthFormat.format(System.currentTimeMillis()))
        tabAdapter.setOnItemClickListener { view, item, position ->
            // Ignore taps while loading or within 500 ms of the previous tap
            if (isLoadingData) {
                return@setOnItemClickListener
            }
            if (System.currentTimeMillis() - clickTabTime > 500) {
                try {
                    clickTabTime = System.currentTimeMillis()
                    // The day is padded and joined to the header text, giving the same
                    // year-month-day form that onSelectTime builds.
                    if (item is Int && item > 0) {
                        val day = if (item > 9) item.toString() else "0$item"
                        val selectTime =
                            "${_mBinding?.fwtwlYearMonth?.text}" + "-$day"
                        val isInvalidDate = DateUtils.isInvalidDate(selectTime)

                        // An invalid date only shows a toast; the selection and the list stay as
                        // they were.
                        if (isInvalidDate) {
                            ToastUtils.d(requireContext(), "日期无效，请重新选择")
                        } else {
                            tabAdapter.setSelectedDay(item)
                            onRefresh(selectTime)
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception in the tap handler is swallowed, so a bad date string never
                    // closes the screen.
                    ex.fillInStackTrace()
                }
            }
        }
        _mBinding?.fwtwlYearMonth?.text =
            DateUtils.yearMonthFormat.format(System.currentTimeMillis())
        tabAdapter.setSelectedDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }

    private fun initView() {
        // getQueryParameter decodes once; a value that still holds "%" was encoded twice, so it is
        // decoded again.
        Uri.parse(arguments?.getString("tv_url")).apply {
            // A missing parameter gives "", so the isEmpty check below catches an absent tv_url.
            mTvUrl = getQueryParameter("tv_url") ?: ""
            if (mTvUrl.contains("%")) {
                mTvUrl = Uri.decode(getQueryParameter("tv_url"))
            }
            mVideoChannel = getQueryParameter("channel_id") ?: ""
        }
        if (mTvUrl.isEmpty()) {
            ToastUtils.d(requireContext(), "电视地址配置错误")
        } else {
            _mBinding?.fwtwlTvPlayerVpv?.initializePlayerNoPlay(mTvUrl)
        }

        // The day strip is set up only when a channel id is given, since the list is filtered by
        // that channel.
        if (mVideoChannel.isNotEmpty()) {
            initTimeRecycler()
        }
        initContentRecycler()
        // A null start asks for the first page of the channel.
        mRequest = NewsListRequest().apply {
            channel_id = mVideoChannel
            start = null
            list_count = 0
            size = pageSize
        }
        getData(true)

        _mBinding?.fwtwlDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (timeDialog == null) {
                    timeDialog = NewsPaperTimeSelectDialog(
                        showOnView = _mBinding.fwtwlDate,
                        onSelectTimeListener = object : NewsPaperTimeSelectDialog.OnSelectTimeListener {
                            @SuppressLint("SetTextI18n")
                            override fun onSelectTime(year: Int, month: Int, day: Int) {
                                // The month header and tab days are rebuilt only when the picked
                                // month differs from the one shown; the day is then selected and
                                // the list reloaded for that date.
                                val dayStr = if (day > 9) day.toString() else changeDate(day)
                                val monthStr = if (month > 9) month.toString() else changeDate(month)
                                val time = "$year-$monthStr-$dayStr"
                                val monthYearTime = "$year-$monthStr"

                                if (!TextUtils.equals(
                                        _mBinding?.fwtwlYearMonth?.text.toString(),
                                        monthYearTime
                                    )
                                ) {
                                    _mBinding?.fwtwlYearMonth?.text = monthYearTime
                                    tabAdapter.data =
                                        DateUtils.getMonthDays(time)
                                }
                                tabAdapter.setSelectedDay(day)

                                onRefresh(time)
                                timeDialog?.dismiss()
                            }
                        }
                    )
                    timeDialog?.setEarliestAndLatestTime("2025-07-01", "")
                }
                timeDialog?.show()
            }
        })
        _mBinding?.apply {
            // Pull-to-refresh passes no time, so the current publish_date filter stays in place.
            fwtwlSmartRefresh.setOnRefreshListener {
                onRefresh()
            }
            fwtwlSmartRefresh.setOnLoadMoreListener {
                if (!isLoadingData && hasMore) {
                    getData()
                }
            }
            // Reload from the error page runs the same first-page load.
            loading.setReloadListener {
                onRefresh()
                true
            }
        }

        // The search bar hides its extra icon and line, and a tap opens search scoped to this
        // channel's id and name.
        _mBinding?.fwtwlSearchInclude?.llSearch?.apply {
            setBackgroundResource(com.zjonline.mvp.R.drawable.mvp_news_home_title_search_bg_white)
            _mBinding.fwtwlSearchInclude.tvQr.visibility = View.GONE
            _mBinding.fwtwlSearchInclude.viewSearchLine.visibility = View.GONE
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    JumpUtils.activityJump(requireContext(), R.string.NewsSearchActivity, Bundle().apply {
                        putString("channel_id", mVideoChannel)
                        putString("channel_name", mChannelName)
                    })
                }
            })
        }
    }

    /**
     * With a time, it syncs the dialog, shows loading, scrolls to the top and sets publish_date;
     * without one the old filter is kept. In both cases start is reset so the first page is
     * fetched.
     */
    fun onRefresh(time: String? = null) {
        time?.let { timeDialog?.setCurrentSelectedTime(it) }
        _mBinding?.apply {
            if (!time.isNullOrEmpty()) {
                loading.startLoading()
                fwtwlVideoListRv?.scrollToPosition(0)
                mRequest.publish_date = time
            }
        }
        mRequest.start = null
        getData(true)
    }



    /**
     * initView runs before the root is returned; the view comes from the lazy binding, not from
     * inflater or container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        return _mBinding.root
    }

}
