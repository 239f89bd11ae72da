/*
 * Shows a leader's photo, name and job above two tabs, resume and news. The profile request starts
 * when LeaderResumeListFragment attaches. Its result fills the header and is posted on
 * LiveEventBus under LEADER_INFO for the resume page, while the news tab gets the leader id as an
 * argument.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.content.Intent
import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.loadURI
import com.pellavia.comm.toast
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.sczszx.mine.ui.MessageTabAdapter
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActLeaderDetailsBinding
import com.pellavia.www.company.sczszx.news.ui.vm.LeaderViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 领导详情：资料（点击打开 LeaderInfoActivity），简历与新闻两页；资料到达后发 LEADER_INFO 给简历页
 */
class LeaderDetailsActivity : BaseActivity<ActLeaderDetailsBinding>() {

    /**
     * Defaults to 0; it keys the profile request, the info screen and the news tab.
     */
    @JvmField
    var leaderId = 0

    private val mModel by lazy { ViewModelProvider(this)[LeaderViewModel::class.java] }

    override fun initView() {
        setToolBarTitle(R.string.leader_title)
        // The info screen receives only the id, under ID.
        binding.infoLy.click { startActivity(Intent(this, LeaderInfoActivity::class.java).putExtra("ID", leaderId)) }
        val fragments = SparseArray<Fragment>()
        fragments.put(0, LeaderResumeListFragment())
        fragments.put(1, LeaderNewsListFragment().apply { arguments = bundleOf("ID" to this@LeaderDetailsActivity.leaderId) })
        // Keeps one page on each side of the current one, so the news tab is built alongside the
        // resume tab.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = SampleFragmentStateAdapter(fragments, this)
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = MessageTabAdapter(15f, arrayListOf(R.string.leader_resume, R.string.search_news)) { binding.viewPager.currentItem = it }
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {
        // Every result updates the header and is posted again; a resume fragment that attaches
        // again, for example after recreation, triggers a new request.
        mModel.getPersonInfoLiveData.observeInActivity(this) {
            binding.newsIconIv.loadURI(it.logo.orEmpty())
            binding.tvName.text = it.name.orEmpty()
            binding.tvPolitics.text = it.current_job.orEmpty()
            // The event type is the result's runtime class, so receivers must observe LEADER_INFO
            // with that same class.
            LiveEventBus.get("LEADER_INFO", it.javaClass).post(it)
        }
        // Failures only toast and post nothing on LEADER_INFO.
        mModel.getPersonInfoLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> toast(msg) }) }
        // loads once the resume page is there to receive LEADER_INFO
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is LeaderResumeListFragment) mModel.getPersonInfo(leaderId)
        }
    }
}
