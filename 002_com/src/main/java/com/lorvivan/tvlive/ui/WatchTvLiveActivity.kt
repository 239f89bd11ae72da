/*
 * Hosts one live-TV fragment, chosen from the launching intent, and forwards lifecycle and
 * title-bar actions to it. When the intent's data URI contains the JUMP_PATH_TV_LIVE3 string
 * resource, a WatchTvLiveWithListFragment is built and given that URI as "tv_url". Otherwise a
 * plain WatchTvLiveFragment is built and given the intent extras. Activity pause and resume drive
 * the fragment's tab pause and resume hooks. The first right button reloads the fragment, and the
 * second shares the currently selected item.
 */
package com.lorvivan.tvlive.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvivan.tvlive.bean.LiveDetailBean
import com.lorvivan.tvlive.ui.fragment.WatchTvLiveFragment
import com.lorvivan.tvlive.ui.fragment.WatchTvLiveWithListFragment
import com.zjonline.mvp.BaseVBActivity
import com.zjonline.mvp.utils.UMengToolsInit
import com.zjonline.utils.ShareUtils
import com.zjonline.xsb_news.R
import com.zjonline.xsb_news.databinding.ActivityWatchTvLiveBinding

class WatchTvLiveActivity : BaseVBActivity<ActivityWatchTvLiveBinding>() {
    /**
     * Null until initView assigns it; every forwarding call uses a safe call, so nothing happens
     * while it is unset.
     */
    private var currentFragment: WatchTvLiveFragment? = null
    override fun onPause() {
        super.onPause()
        // The fragment's tab hooks stand in for lifecycle events here: they pause the player and
        // the task reporting.
        currentFragment?.onTabPause()
    }

    override fun onResume() {
        super.onResume()
        currentFragment?.onTabResume()
    }

    override fun onRightOneClick(v: View?) {
        super.onRightOneClick(v)
        currentFragment?.reload()
    }

    override fun onRightTwoClick(v: View?) {
        super.onRightTwoClick(v)
        // Sharing needs a selected item, so this returns quietly when there is no fragment, no
        // list yet, or the position is out of range.
        val data = currentFragment?.getCurrentData() ?: return
        // A null or empty share title falls back to the item name; for example, shareTitle "" with
        // name "News" gives "News".
        val title =
            data.shareTitle.takeIf { !it.isNullOrEmpty() } ?: data.name
        val shareBean = UMengToolsInit.ShareBean(
            title,
            data.share_link,
            data.pic,
            data.shareSummary
        )
        ShareUtils.s(this, shareBean, null)
    }

    @SuppressLint("CommitTransaction")
    override fun initView(mViewBinding: ActivityWatchTvLiveBinding) {
        setTitleView(mViewBinding.titleView)
        mViewBinding.titleView.title = "看电视"
        mViewBinding.titleView.setBackgroundResource(R.color.color_ffffff)
        mViewBinding.titleView.setRightOneImge(R.drawable.nav_bar_refresh_btn_normal)
        mViewBinding.titleView.setRightTwoImge(R.drawable.app_navigation_icon_share)

        // A null Uri becomes the text "null" in this template, so the contains check below then
        // fails and the plain fragment is used.
        val uriStr = "${intent.data}"
        if (uriStr.contains(getString(R.string.JUMP_PATH_TV_LIVE3)))
            currentFragment = WatchTvLiveWithListFragment().apply {
                arguments = Bundle().apply {
                    putString("tv_url", "${intent.data}")
                }
            }
        else {
            currentFragment = WatchTvLiveFragment()
            currentFragment?.arguments = intent?.extras
        }
        // Both branches assign currentFragment, so it is non-null at this point.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, currentFragment!!)
            .commit()
    }
}
