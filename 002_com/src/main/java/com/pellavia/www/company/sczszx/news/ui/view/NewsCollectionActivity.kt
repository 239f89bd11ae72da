/*
 * Hosts a CollectionListFragment in R.id.container and routes the toolbar's clear text to that
 * fragment's clear method.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActNewsCollectionBinding

/**
 * 我的收藏：CollectionListFragment，标题栏的清空
 */
class NewsCollectionActivity : BaseActivity<ActNewsCollectionBinding>() {

    private val fragment by lazy { CollectionListFragment() }

    override fun initView() {
        setToolBarTitle(R.string.news_collection)
        setToolBarMenuText(getString(R.string.news_clear)) { fragment.clear() }
        // commitNow attaches the fragment synchronously, before initView returns, rather than
        // queuing the transaction.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
    }

    override fun initData() {
    }
}
