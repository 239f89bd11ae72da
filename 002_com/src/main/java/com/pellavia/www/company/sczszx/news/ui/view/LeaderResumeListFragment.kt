/*
 * Shows a leader's resume entries as a list. initView attaches the layout manager and the shared
 * adapter, and initData observes LEADER_INFO events and replaces the adapter's list with each
 * event's resumesList.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.www.company.sczszx.news.databinding.FragNewsListBinding
import com.pellavia.www.company.sczszx.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager

/**
 * 领导人简历
 *
 */
class LeaderResumeListFragment : BaseFragment<FragNewsListBinding>() {

    /**
     * Created lazily on first use, so initView and the observer share one instance.
     */
    private val mAdapter: LeaderResumeAdapter by lazy {
        LeaderResumeAdapter()
    }

    override fun initData() {
        // Passing this fragment as owner ties updates to its lifecycle.
        LiveEventBus.get("LEADER_INFO", LeaderDetailsEntity::class.java).observe(this) {
            mAdapter.setList(it.resumesList)
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter

    }


}
