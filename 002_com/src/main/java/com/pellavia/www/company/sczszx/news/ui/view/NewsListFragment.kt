/*
 * Shows one column's news as a paged list. loadData picks the special or normal request, and
 * observe wires both LiveData pairs to the same action objects built around this fragment. page is
 * shared: reset to 1 on refresh, read by the observer to choose empty or content, and advanced for
 * each page received. For type-5 columns, location leads to switchCity and then to a LiveEventBus
 * post that swaps the home page's city tab. Scroll events report the list's top status.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.ActivityData
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.comm.utils.PermissionProxy
import com.pellavia.comm.utils.PermissionType
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 栏目的新闻列表 /news/list：下拉刷新、加载更多、空与出错（点击重试）；专题栏目（类型 100）为专题列表；
 * 城市模板栏目（类型 5）在用户没选过城市时定位，换成定位城市的栏目；有活动页时显示浮动的活动入口
 */
class NewsListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    @JvmField
    var isVideo = false

    @JvmField
    var column: ColumnEntity? = null

    @JvmField
    var modelId = "8"

    /**
     * 正在请求的页
     */
    var page = 1

    val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    val mAdapter: NewsListAdapter by lazy(AdapterInitializer(this))
    /**
     * The proxy writes into mModel.locationLiveData, which the type-5 observer in initData
     * watches.
     */
    val mLocationProxy by lazy { LocationProxy(requireActivity()).apply { mLiveData = mModel.locationLiveData } }

    private val isSpecial get() = column?.type == 100

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addOnScrollListener(TopStatusScrollListener(this))
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        binding.refreshLayout.setOnRefreshListener(this)
        // Tapping the error view retries through RetryClickListener bound to this fragment.
        binding.multiStateView.getView(1)?.let { it.setOnClickListener(RetryClickListener(it, 800, this)) }
        // The floating entry is shown only when the config's activity URL is non-empty.
        UserManager.getConfig().activity?.takeIf { it.isNotEmpty() }?.let {
            binding.floatIv.isVisible(true)
            binding.floatIv.setOnClickListener(ActivityLinkClickListener(binding.floatIv, 800, ActivityData(url = it)))
        }
    }

    override fun initData() {
        observe(mModel.getNewsListLiveData, FinishMoreAction(this), ShowContentStateAction(this),
            ShowEmptyStateAction(this), RefreshCompleteAction(this), LoadFailureAction(this))
        observe(mModel.getSpecialListLiveData, FinishMoreAction(this), ShowContentStateAction(this),
            ShowEmptyStateAction(this), RefreshCompleteAction(this), LoadFailureAction(this))
        if (column?.type == 5) {
            // District is used before city when switching.
            mModel.locationLiveData.observeInFragment(this) { mModel.switchCity(modelId, it.district ?: it.city) }
            mModel.switchCityLiveData.observeInFragment(this) {
                // A null result posts nothing.
                if (it != null) LiveEventBus.get("switchCityColumn$modelId", ColumnEntity::class.java).post(it)
            }
            // Location is asked for only when no city is stored yet.
            if (UserManager.city.isEmpty()) PermissionProxy(requireActivity(), PermissionType.LOCATION).launch(false, StartLocationAction(this))
        }
        // Shows state 3 before the first request.
        showStateView(3)
        loadData(true)
    }

    private fun observe(
        liveData: StateLiveData<List<NewsEntity>>, finishMore: (List<*>) -> Unit, showContent: () -> Unit,
        showEmpty: () -> Unit, refreshComplete: () -> Unit, loadFailure: (String, Int) -> Unit
    ) {
        liveData.observeInFragment(this) {
            // An empty first page shows the empty state; an empty later page still counts as
            // content.
            if (page == 1 && it.isEmpty()) showEmpty() else showContent()
            finishMore(it)
            page++
        }
        // Only completion and errors are handled from the state stream.
        liveData.state.observeInFragment(this) { it.apiState(onComplete = refreshComplete, onError = loadFailure) }
    }

    fun loadData(refresh: Boolean) {
        if (refresh) page = 1
        val channelId = column?.channelId ?: 0
        // Special columns ignore type and modelId.
        if (isSpecial) mModel.getSpecialList(page, channelId)
        else mModel.getNewsList(page, column?.type ?: 0, channelId, modelId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    fun showStateView(state: Int) {
        binding.multiStateView.viewState = state
    }

    fun dismissLoading() = loadingProxy.dismissLoading()

    /**
     * 告诉新闻首页列表是否在顶部（在顶部时显示头部）
     */
    fun sendTopStatus() {
        // canScrollVertically(-1) is false when the list cannot move further up, so true is posted
        // at the top.
        LiveEventBus.get("topStatus$modelId", Boolean::class.java).post(!binding.recyclerView.canScrollVertically(-1))
    }
}
