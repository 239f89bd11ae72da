/*
 * Home screen with one ViewPager2 page per entry of tabs and a bar of tab views built from the
 * same list. Because both come from one list, bar index i always matches page i. Tapping a tab
 * switches page without animation and moves the highlight. On start the view model fetches update
 * info, and a dialog appears only when the server's versionCode is newer. Back presses go first to
 * BackPressHandler.
 */
package com.pellavia.www.company.sczszx.comm.view

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.AppUtils
import com.pellavia.comm.base.BackPressHandler
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.weight.showUpdateApp
import com.pellavia.www.company.sczszx.R
import com.pellavia.www.company.sczszx.comm.vm.MainViewModel
import com.pellavia.www.company.sczszx.databinding.ActMainBinding
import com.pellavia.www.company.sczszx.entity.UpdateAppEntity
import com.pellavia.www.company.sczszx.media.ui.MediaFragment
import com.pellavia.www.company.sczszx.mine.ui.MineFragment
import com.pellavia.www.company.sczszx.news.ui.view.NewsFragment

/**
 * 首页：底部标签切换各频道页面，进入时检查新版本
 */
class MainActivity : BaseActivity<ActMainBinding>() {

    /**
     * create is a factory, not a fragment, because FragmentStateAdapter must get a new instance
     * each time it asks for a page.
     */
    private class Tab(@StringRes val title: Int, @DrawableRes val icon: Int, val create: () -> Fragment)

    /**
     * 底部标签，各频道页面随其功能加入
     */
    private val tabs = listOf(
        Tab(R.string.news, R.drawable.tab_news) { NewsFragment() },
        Tab(R.string.media, R.drawable.tab_media) { MediaFragment() },
        Tab(R.string.mine, R.drawable.tab_mine) { MineFragment() }
    )

    private val mModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    override fun initView() {
        // With swiping off, pages change only through selectTab, so the highlighted tab always
        // matches the visible page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position].create()
        }
        tabs.forEachIndexed { i, tab ->
            val tabView = layoutInflater.inflate(R.layout.item_main_tab, binding.tabBar, false) as TextView
            tabView.setText(tab.title)
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0)
            // Only the first tab starts selected, matching the pager's initial page 0.
            tabView.isSelected = i == 0
            tabView.setOnClickListener { selectTab(i) }
            binding.tabBar.addView(tabView)
        }
    }

    private fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        // Clears every other tab so exactly one stays highlighted.
        binding.tabBar.children.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    override fun initData() {
        mModel.getUpdateAppLiveData.observeInActivity(this) { showUpdateApp(it) }
        mModel.getUpdateApp()
    }

    private fun showUpdateApp(entity: UpdateAppEntity) {
        // For example, installed 12 and server 12 shows nothing, while server 13 shows the dialog.
        if (entity.versionCode <= AppUtils.getAppVersionCode()) return
        MaterialDialog(this).showUpdateApp(entity.content ?: "", entity.isForce) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)))
        }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // handleBackPress returns true when a fragment consumed the press; only otherwise does the
        // default back run.
        if (!BackPressHandler.handleBackPress(supportFragmentManager)) {
            super.onBackPressed()
        }
    }
}
