/*
 * Handles two cases depending on type. For TYPE_TOPIC it runs its own paged RecyclerView fed by
 * getSpecialDetails. Otherwise it hides the list and hosts the /news/list fragment, built from a
 * ColumnEntity made of its own fields. initData returns at once in the fragment case, so no topic
 * observer or request is set up.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.finishMore
import com.pellavia.comm.setPageData
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActNewsListBinding
import com.pellavia.www.company.sczszx.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import com.pellavia.www.company.sczszx.news.widget.FastScrollLinearLayoutManager
import com.therouter.TheRouter

/**
 * 新闻列表页：栏目（ID）的新闻列表；TYPE 为 100 时是专题（ID）一个分类（modelid）的新闻
 */
class NewsListActivity : BaseActivity<ActNewsListBinding>() {

    @JvmField
    var channelId: Int = 0

    @JvmField
    var type: Int = 0

    @JvmField
    var title: String = ""

    @JvmField
    var modelId: String = ""

    /**
     * Next topic page to request, advanced after each delivered page.
     */
    private var page = 1

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }

    private val mAdapter by lazy { NewsListAdapter(lifecycle) }

    override fun initView() {
        setToolBarTitle(title)
        if (type == TYPE_TOPIC) {
            binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(this)
            binding.recyclerView.adapter = mAdapter
            mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        } else {
            binding.recyclerView.visibility = View.GONE
            // The column handed to the fragment is rebuilt from this activity's fields, using the
            // title as its name.
            val column = ColumnEntity(modelId = modelId, channelId = channelId, channelName = title, type = type)
            TheRouter.build("/news/list").withString("modelid", modelId).withParcelable("DATA", column)
                .createFragment<Fragment>()?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
                }
        }
    }

    override fun initData() {
        if (type != TYPE_TOPIC) return
        mModel.getSpecialDetailsLiveData.observeInActivity(this) {
            // A null list is treated as empty.
            mAdapter.finishMore(it.list.orEmpty())
            mAdapter.setPageData(page, it.list.orEmpty()) {}
            page++
        }
        mModel.getSpecialDetailsLiveData.state.observeInActivity(this) {
            // A first-page error toasts the message; a later one marks the load-more footer failed
            // and leaves page unchanged.
            it.apiState(onError = { msg, _ -> if (page == 1) msg.toast() else mAdapter.loadMoreModule.loadMoreFail() })
        }
        loadData()
    }

    private fun loadData() {
        // A modelId that is not a number is sent as null.
        mModel.getSpecialDetails(page, channelId, modelId.toIntOrNull())
    }

    companion object {
        /**
         * 专题分类的新闻
         */
        const val TYPE_TOPIC = 100
    }
}
