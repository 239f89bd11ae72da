/*
 * Shows the media menu as a two-column grid that does not scroll and keeps a state view in step
 * with loading that menu. lazyData, onRefresh and a rate-limited tap on the state view's view 1
 * each ask the view model for the menu. The fragment watches menuLiveData: new data fills the
 * adapter and sets the state view to 0. The state stream goes through apiState, and on error the
 * message is toasted and state 1 is shown. Tapping a grid item passes that item to
 * Navigator.start, and skin colors tint the icon and the immersion bar.
 */
package com.pellavia.www.company.sczszx.media.ui

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.media.R
import com.pellavia.www.company.sczszx.media.databinding.FragMediaBinding
import com.pellavia.comm.Navigator
import com.pellavia.comm.apiState
import com.pellavia.comm.base.PageLifecycle
import com.pellavia.comm.base.SkinThemeAware
import com.pellavia.comm.toast

/**
 * 媒体号的fragment
 */
class MediaFragment : BaseFragment<FragMediaBinding>(),
    PageLifecycle, SkinThemeAware {
    /**
     * The fragment is passed as the owner, so both observers in initData and every reload call
     * share one view model instance.
     */
    private val mMediaModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    private val mAdapter by lazy { MediaAdapter() }

    override fun immersionBarEnabled() = true

    override fun initImmersionBar() {
        val color = SkinHelper.getColor(R.color.white)
        ImmersionBar.with(this, false)
            .navigationBarColorInt(color)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView() {
        // Index 1 matches the state set on error in initData; tapping that view asks for the menu
        // again, limited by DebouncedClickListener.
        binding.stateView.getView(1)?.let { it.setOnClickListener(DebouncedClickListener(it)) }
        binding.recyclerView.layoutManager = NonScrollGridLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        requireContext().dividerBuilder()
            .color(0)
            .size(18, 1)
            .showLastDivider()
            .showSideDividers()
            .build()
            .addTo(binding.recyclerView)
        mAdapter.setOnItemClickListener { _, _, position ->
            Navigator.start(mAdapter.getItem(position))
        }
    }

    override fun initData() {
        // Each new list replaces the adapter contents as a whole, not appended to them, before the
        // state view is switched.
        mMediaModel.menuLiveData.observeInFragment(this) {
            mAdapter.setList(it)
            showStateView(0)
        }
        mMediaModel.menuLiveData.state.observeInFragment(this) { stateResponse ->
            stateResponse.apiState({ showStateView(3) }, onError = { msg, _ ->
                msg.toast()
                showStateView(1)
            })
        }
    }

    private fun showStateView(state: Int) {
        binding.stateView.setViewState(state)
    }

    override fun lazyData() {
        mMediaModel.getMediaMenu()
    }

    override fun onTheme() {
        binding.iconIv.setColorFilter(SkinHelper.getColor(R.color.media_icon))
    }

    override fun onRefresh() {
        mMediaModel.getMediaMenu()
    }

    /**
     * 由于是全部的网格布局所以 这里禁止上下滑动
     */
    class NonScrollGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {
        /**
         * Returning false stops the RecyclerView from scrolling vertically, so the two-column grid
         * stays still when dragged.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    private inner class DebouncedClickListener(private val target: View) : View.OnClickListener {
        var delayTime: Long = 800L

        /**
         * With delayTime 800, a click at 1000 ms followed by one at 1500 ms runs only the first,
         * since 500 is not over 800; a click at 1900 ms runs again. A Checkable target skips this
         * check. The time is read from and stored on target, not on the clicked v.
         */
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // 计算时间差，如果时间差大于设定的阈值，则执行操作
            if (currentTime - target.lastClickTime > delayTime || target is Checkable) {
                // 更新最后点击时间
                target.lastClickTime = currentTime
                mMediaModel.getMediaMenu()
            }
        }

    }
}
