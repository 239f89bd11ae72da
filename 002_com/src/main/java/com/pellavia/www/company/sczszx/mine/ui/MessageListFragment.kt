/*
 * Shows one message category, chosen by type, as a paged list. initData requests page 1. Each
 * success parses the JsonArray into the entity class for type, replaces or appends the adapter
 * data, and then advances page, so the load-more callback always requests the next unloaded page.
 * type must be set before initView, because the adapter is created from it once.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.mine.databinding.FragMessageListBinding
import com.pellavia.www.company.sczszx.mine.entity.CommentMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.PushMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.sczszx.mine.entity.SystemMsgEntity

/**
 * 一类消息的列表，type 1 推送，2 我的评论，3 回复我的，4 系统消息；滑到底加载下一页
 */
class MessageListFragment : BaseFragment<FragMessageListBinding>() {

    @JvmField
    var type: Int = 1

    private var page = 1
    private val mModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }

    /**
     * Any type other than 2 to 4, including 1, gets the push adapter; the cast lets one adapter
     * type accept the list of whichever entity it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private val mAdapter by lazy {
        when (type) {
            2 -> CommentMsgAdapter()
            3 -> ReplyMsgAdapter()
            4 -> SystemMsgAdapter()
            else -> PushMsgAdapter()
        } as BaseQuickAdapter<Any, *>
    }

    private val entityClass
        get() = when (type) {
            2 -> CommentMsgEntity::class.java
            3 -> ReplyMsgEntity::class.java
            4 -> SystemMsgEntity::class.java
            else -> PushMsgEntity::class.java
        }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener { mModel.getMessageList(type, page) }
    }

    override fun initData() {
        mModel.messageListLiveData.observeInFragment(this) {
            // Serialises the JsonArray back to text and reads it as a List of entityClass; for
            // type 3 that gives ReplyMsgEntity items.
            val list = GsonUtils.fromJson<List<Any>>(it.toString(), GsonUtils.getListType(entityClass))
            if (page == 1) mAdapter.setList(list) else mAdapter.addData(list)
            // An empty page ends load-more, and page still advances.
            if (list.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
            page++
        }
        mModel.messageListLiveData.state.observeInFragment(this) {
            // page advances only on success, so a retry after a failed load-more asks for the same
            // page; a failure on page 1 is only toasted.
            it.apiState(onError = { msg, _ -> if (page == 1) msg.toast() else mAdapter.loadMoreModule.loadMoreFail() })
        }
        mModel.getMessageList(type, page)
    }
}
