/*
 * Lists the available font sizes vertically; tapping one saves its size in UserManager and closes
 * the screen, while initData does nothing.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActFontSizeBinding
import com.pellavia.comm.manager.UserManager

class FontSizeActivity : BaseActivity<ActFontSizeBinding>() {

    private val mAdapter by lazy { FontSizeAdapter() }

    override fun initView() {
        setToolBarTitle(R.string.font_size)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            UserManager.fontSize = mAdapter.getItem(position).size
            mAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun initData() {

    }
}
