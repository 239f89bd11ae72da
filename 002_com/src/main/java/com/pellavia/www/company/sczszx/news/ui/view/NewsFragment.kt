/*
 * Builds the news home for one modelId. It loads the column list, fills the pager adapter and the
 * tabs from the shared columns list, loads banners for the first column and inflates one of four
 * header layouts from them. LiveEventBus keys ending in modelId link it to other screens: it posts
 * when columns arrive, applies edited columns and a chosen column from the subscribe page, swaps
 * in a chosen city column, and shows or hides the header from the list pages' top status. columns
 * backs both tabs and pages, so each change to it is followed by setData and showTabs.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.NewsNavigator
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.click
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.toast
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.FragNewsBinding
import com.pellavia.www.company.sczszx.news.databinding.FragNewsTitle1Binding
import com.pellavia.www.company.sczszx.news.databinding.FragNewsTitle2Binding
import com.pellavia.www.company.sczszx.news.databinding.FragNewsTitle3Binding
import com.pellavia.www.company.sczszx.news.databinding.FragNewsTitle4Binding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsBanner2Adapter
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsBannerAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.zhpan.bannerview.BannerViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 新闻首页：头部（有轮播图时 FragNewsTitle3/4，否则 1/2；needSubscribe 时 1/3）、栏目标签与各栏目页面，
 * 订阅入口打开频道订阅，再点城市栏目的标签选择城市
 */
class NewsFragment : BaseFragment<FragNewsBinding>() {

    /**
     * Decides the subscribe entry's visibility and which header layouts showTitle picks.
     */
    @JvmField
    var needSubscribe = true

    /**
     * Tab selected when the first column list arrives; clamped to the list's range in showColumns.
     */
    @JvmField
    var currentIndex = 0

    /**
     * Suffix of every LiveEventBus key here; also given to the pager adapter, the column request
     * and opened activities as "modelid".
     */
    @JvmField
    var modelId = "8"

    val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    val mAdapter by lazy { NewsFragmentStateAdapter(modelId, this) }
    /**
     * Read by the tab navigator's getCount and getTitleView on every call, so it must stay in step
     * with mAdapter.
     */
    val columns = ArrayList<ColumnEntity>()

    override fun initView() {
        binding.viewPager.adapter = mAdapter
        binding.moreSubscribeIv.isVisible(needSubscribe)
        binding.moreSubscribeIv.click { open(SubscribeActivity::class.java) }
        binding.multiStateView.getView(1)?.click { load() }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {
        mModel.getColumnListLiveData.observeInFragment(this) {
            // The first load selects currentIndex.
            showColumns(it, currentIndex)
            // 栏目已存入数据库：订阅页（粘性事件，之后打开的也收到）由此读取
            LiveEventBus.get("columnMew$modelId", Boolean::class.java).post(true)
        }
        mModel.getColumnListLiveData.state.observeInFragment(this) {
            // The positional callback shows state 3 while loading; errors toast and show state 1,
            // whose view calls load again.
            it.apiState({ showStateView(3) }, onError = { msg, _ ->
                msg.toast()
                showStateView(1)
            })
        }
        mModel.getBannersLiveData.observeInFragment(this) { showTitle(it) }
        // 订阅页退出：栏目有改动时重排，再选中点过的栏目
        LiveEventBus.get("column$modelId", ColumnList::class.java).observe(this) {
            // Only an updated list is applied again, which resets the selection to tab 0; the
            // chosen column is then found by channelId and selected, and nothing happens if it is
            // absent (indexOfFirst gives -1).
            if (it.isUpdate) showColumns(it.columns, 0)
            it.column?.let { column -> columns.indexOfFirst { c -> c.channelId == column.channelId }.takeIf { i -> i >= 0 }?.let(::select) }
        }
        // 城市栏目换成所选城市
        LiveEventBus.get("switchCityColumn$modelId", ColumnEntity::class.java).observe(this) { city ->
            val index = columns.indexOfFirst { it.type == 5 }
            if (index >= 0) {
                columns[index] = city
                mAdapter.setData(index, city)
                // Tabs are rebuilt so the new city's name appears.
                showTabs()
            }
        }
        LiveEventBus.get("topStatus$modelId", Boolean::class.java).observe(this) { binding.newsTopFl.isVisible(it) }
        load()
    }

    private fun load() = mModel.getColumnList(modelId)

    private fun showStateView(state: Int) {
        binding.multiStateView.viewState = state
    }

    private fun showColumns(list: List<ColumnEntity>, index: Int) {
        columns.clear()
        columns.addAll(list)
        mAdapter.setData(columns)
        showTabs()
        showStateView(0)
        // Banners always come from the first column's channel, whatever tab is then selected; an
        // empty list makes no request.
        columns.firstOrNull()?.channelId?.let { mModel.getBanners(it) }
        // Clamped to 0..size-1, e.g. 7 with 5 columns becomes 4; with no columns the upper bound
        // is raised to 0 so coerceIn does not throw.
        select(index.coerceIn(0, (columns.size - 1).coerceAtLeast(0)))
    }

    private fun showTabs() {
        // A new navigator is built each time, so titles and colors follow the current columns and
        // skin.
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = columns.size
                override fun getTitleView(context: Context, index: Int) = SimplePagerTitleView(context).apply {
                    text = columns[index].channelName
                    textSize = 16f
                    setPadding(24, 0, 24, 0)
                    setNormalColor(SkinHelper.getColor(R.color.primaryText))
                    setSelectedColor(SkinHelper.getColor(R.color.theme_color))
                    setOnClickListener {
                        // Tapping the tab already selected on a type-5 column opens
                        // LocationActivity; any other tap just selects the tab.
                        if (index == binding.viewPager.currentItem && columns[index].type == 5) {
                            open(LocationActivity::class.java)
                        } else select(index)
                    }
                }
            }
        }
        // The new navigator starts without a selection, so it is told the pager's current page.
        binding.magicIndicator.onPageSelected(binding.viewPager.currentItem)
    }

    private fun select(index: Int) {
        // Jumps without animation; the indicator is told separately because this call does not
        // update it.
        binding.viewPager.setCurrentItem(index, false)
        binding.magicIndicator.onPageSelected(index)
    }

    private fun open(clazz: Class<*>) {
        startActivity(Intent(requireContext(), clazz).putExtra("modelid", modelId))
    }

    /**
     * 头部：有轮播图时大图轮播（订阅入口在时带扫一扫）或小图轮播（带电子报），否则只有电子报与订阅入口
     */
    private fun showTitle(banners: List<NewsEntity>) {
        val inflater = LayoutInflater.from(requireContext())
        val parent = binding.newsTopFl
        // Old header views are removed first, since each branch inflates with attachToParent true.
        parent.removeAllViews()
        // Checked in order: banners and subscribe give layout 3, banners alone give 4, subscribe
        // without banners gives 1, else 2.
        when {
            banners.isNotEmpty() && needSubscribe -> FragNewsTitle3Binding.inflate(inflater, parent, true).apply {
                scanIv.click { startActivity(ScanActivity::class.java) }
                showBanners(bannerViewPager, banners, true)
            }
            banners.isNotEmpty() -> FragNewsTitle4Binding.inflate(inflater, parent, true).apply {
                paperIv.click { NewsNavigator.open(NewsNavigator.PAPER, 0) }
                showBanners(bannerViewPager, banners, false)
            }
            needSubscribe -> FragNewsTitle1Binding.inflate(inflater, parent, true).apply {
                moreIv.click { open(SubscribeActivity::class.java) }
                paperIv.click { NewsNavigator.open(NewsNavigator.PAPER, 0) }
            }
            else -> FragNewsTitle2Binding.inflate(inflater, parent, true).apply {
                moreIv.isVisible(false)
                paperIv.click { NewsNavigator.open(NewsNavigator.PAPER, 0) }
            }
        }
    }

    /**
     * The binding's pager has an unknown item type, so it is cast to NewsEntity to take the
     * adapter and data; large picks NewsBanner2Adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showBanners(pager: BannerViewPager<*>, banners: List<NewsEntity>, large: Boolean) {
        (pager as BannerViewPager<NewsEntity>).setAdapter(if (large) NewsBanner2Adapter() else NewsBannerAdapter()).create(banners)
    }
}
