/*
 * Shows one site's header and a subscribe button above two tabs: its news list and its QR code.
 * Each tap calls add or remove on the view model according to the current isding. Each success
 * updates info.isding and the label, so the next tap takes the other branch.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.loadURI
import com.pellavia.comm.toast
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.sczszx.mine.ui.MessageTabAdapter
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActHeaderDetailsBinding
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity
import com.pellavia.www.company.sczszx.news.ui.vm.PartyNumberViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 党报号详情：订阅或取消订阅，新闻与二维码两页
 */
class HeaderDetailsActivity : BaseActivity<ActHeaderDetailsBinding>() {

    @JvmField
    var info: HeaderEntity? = null

    private val mModel by lazy { ViewModelProvider(this)[PartyNumberViewModel::class.java] }

    override fun initView() {
        // A null info falls back to an empty entity, which gives blank texts and a siteid of 0
        // below.
        val header = info ?: HeaderEntity()
        setToolBarTitle(header.title.orEmpty())
        binding.iconImg.loadURI(header.icon.orEmpty())
        binding.partyTitleTv.text = header.title.orEmpty()
        binding.contentTv.text = header.content.orEmpty()
        showSubscribed()
        binding.subscribeTv.click {
            val id = header.siteid ?: 0
            // Example: after addHeader succeeds, isding on this same object is 1, so the next tap
            // calls disHeader.
            if (header.isding == 1) mModel.disHeader(id) else mModel.addHeader(id)
        }
        val fragments = SparseArray<Fragment>()
        // The news tab gets the site id as ID (0 if missing), and the QR tab gets the whole entity
        // as DATA.
        fragments.put(0, HeaderNewsListFragment().apply { arguments = bundleOf("ID" to (header.siteid ?: 0)) })
        fragments.put(1, HeaderQrCodeFragment().apply { arguments = bundleOf("DATA" to header) })
        binding.viewPager.adapter = SampleFragmentStateAdapter(fragments, this)
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            // Tab titles follow fragment keys 0 and 1, and a tap moves the pager to that index.
            adapter = MessageTabAdapter(15f, arrayListOf(R.string.search_news, R.string.header_qrcode)) { binding.viewPager.currentItem = it }
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {
        mModel.addHeaderLiveData.observeInActivity(this) { info?.isding = 1; showSubscribed() }
        mModel.disHeaderLiveData.observeInActivity(this) { info?.isding = 0; showSubscribed() }
        // Failures only toast; isding and the label stay unchanged.
        mModel.addHeaderLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> toast(msg) }) }
        mModel.disHeaderLiveData.state.observeInActivity(this) { it.apiState(onError = { msg, _ -> toast(msg) }) }
    }

    private fun showSubscribed() {
        // Reads info rather than the local fallback, so a null info always shows the subscribe
        // text.
        binding.subscribeTv.setText(if (info?.isding == 1) R.string.header_subscribed else R.string.header_subscribe)
    }
}
