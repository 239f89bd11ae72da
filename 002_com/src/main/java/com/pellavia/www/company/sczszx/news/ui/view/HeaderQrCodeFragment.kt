/*
 * Shows a site's QR-code image with its title, both read from info when the view is built. A null
 * info gives an empty image URI and a blank title.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.loadURI
import com.pellavia.www.company.sczszx.news.databinding.FragHeaderQrCodeBinding
import com.pellavia.www.company.sczszx.news.entity.HeaderEntity

/**
 * 党报号的二维码
 */
class HeaderQrCodeFragment : BaseFragment<FragHeaderQrCodeBinding>() {

    @JvmField
    var info: HeaderEntity? = null

    override fun initView() {
        binding.erweimaImg.loadURI(info?.qrcode.orEmpty())
        binding.erweimaTv.text = info?.title.orEmpty()
    }

    override fun initData() {
    }
}
