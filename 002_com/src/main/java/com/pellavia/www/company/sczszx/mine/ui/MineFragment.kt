/*
 * Builds the Mine screen: a user header, a grid of login entries shown only when signed out, an
 * options grid and a menu list, each filled from a MineViewModel builder. refresh reads
 * UserManager to draw the header and asks the view model for points and the unread count; it runs
 * on resume, after a login finishes, when the user worker reports, and after logout. Third-party
 * login runs through UmProxy and LoginViewModel, and the street-code picker runs through
 * SettingViewModel. onItemClick handles taps for both the options grid and the menu list.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.blankj.utilcode.util.CleanUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.base.LoadingView
import com.pellavia.comm.entity.StreetEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import com.pellavia.comm.utils.UmProxy
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.FragMineBinding
import com.pellavia.www.company.sczszx.mine.entity.MineItem
import com.therouter.TheRouter

/**
 * 我的：用户信息与登录、选项、菜单（含夜间模式开关）
 */
class MineFragment : BaseFragment<FragMineBinding>(), LoadingView {

    @JvmField
    var currentIndex: Int = 0

    private val mModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }
    val mLoginModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val mSettingModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }
    private val mLoginAdapter by lazy(MineLoginAdapterFactory)
    private val mOptAdapter by lazy { MineOptAdapter(::onItemClick) }
    /**
     * Switch changes go to DarkModeToggle; plain taps share onItemClick with the options grid.
     */
    private val mMenuAdapter by lazy { MineMenuAdapter(DarkModeToggle, ::onItemClick) }

    override fun initView() {
        binding.userCl.setOnClickListener(DebouncedClickListener(binding.userCl, 800))
        binding.loginRecycler.layoutManager = NonScrollingGridLayoutManager(requireContext(), 4)
        binding.loginRecycler.adapter = mLoginAdapter
        mLoginAdapter.setList(mModel.buildLoginItems())
        mLoginAdapter.setOnItemClickListener { _, _, position ->
            val platform = MineLoginAdapter.platformOf(mLoginAdapter.getItem(position))
            if (platform == null) {
                // An entry without a platform opens the login page instead of starting a
                // third-party sign-in.
                TheRouter.build("/mine/login").navigation(requireContext())
            } else {
                UmProxy(requireActivity()).login(
                    platform, ShowLoginLoading(this), AuthLoginSuccess(this), AuthLoginFailure(this), AuthLoginFinished(this)
                )
            }
        }
        binding.optRecycler.layoutManager = NonScrollingGridLayoutManager(requireContext(), 4)
        binding.optRecycler.adapter = mOptAdapter
        mOptAdapter.setList(mModel.buildOptItems())
        binding.menuRecycler.layoutManager = NonScrollingLinearLayoutManager(requireContext())
        binding.menuRecycler.adapter = mMenuAdapter
        mMenuAdapter.setList(mModel.buildItems())
    }

    override fun initData() {
        // The points view stays hidden while logged out, even when the gold flag is on.
        mModel.goldShowLiveData.observeInFragment(this) { binding.integralTv.isVisible(it && UserManager.isLogin) }
        mModel.integralLiveData.observeInFragment(this) { binding.integralTv.text = getString(R.string.integral, it) }
        mModel.messageCountLiveData.observeInFragment(this) { count ->
            mOptAdapter.data.find { it.titleId == R.string.mine_message }?.messageCount = count
            mOptAdapter.notifyDataSetChanged()
        }
        mModel.newActivityLiveData.observeInFragment(this) { newActivity ->
            mMenuAdapter.data.find { it.titleId == R.string.activity_center }?.showDot = !newActivity.title.isNullOrEmpty()
            mMenuAdapter.notifyDataSetChanged()
        }
        mLoginModel.loginLiveData.observeInFragment(this) {
            UserManager.loginInfo = it
            UserWorker.startSyncUser(requireContext())
            mLoginModel.loginFinish()
        }
        mLoginModel.loginLiveData.state.observeInFragment(this) {
            it.apiState(ShowLoginLoading(this), DismissLoading(this), ErrorToast)
        }
        // Here a finished login refreshes the header, where LoginActivity closes itself instead.
        mLoginModel.finishLiveData.observeInFragment(this) { refresh() }
        // Null data becomes an empty list, so the dialog opens with no rows.
        mSettingModel.getUserCodeLiveData.observeInFragment(this) { showUserCode(it.data.orEmpty()) }
        mSettingModel.getUserCodeLiveData.state.observeInFragment(this) {
            it.apiState(ShowDefaultLoading(this), DismissLoading(this), ErrorToast)
        }
        mSettingModel.updateLiveData.observeInFragment(this) { it.msg?.toast() }
        mSettingModel.updateLiveData.state.observeInFragment(this) {
            it.apiState(ShowUpdateLoading(this), DismissLoading(this), ErrorToast)
        }
        UserWorker.liveData(requireContext(), viewLifecycleOwner) { refresh() }
        // Requested once per view creation; points and the unread count come from refresh instead.
        mModel.updateNewActivity()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * 按登录状态显示用户信息，登录后更新积分与未读消息数
     */
    private fun refresh() {
        val user = UserManager.userInfo
        // When logged in, shows the profile name and falls back to the login username; when logged
        // out, shows the click-to-log-in text.
        binding.nameTv.text = if (UserManager.isLogin) user.name ?: UserManager.loginInfo.username else getString(R.string.click_login)
        // Passing null clears an avatar that was shown before logout.
        binding.avatarIv.setImageURI(if (UserManager.isLogin) user.img else null)
        binding.loginRecycler.isVisible(!UserManager.isLogin)
        binding.integralTv.isVisible(UserManager.isLogin && UserManager.isGold())
        // Points and the unread count are requested on every refresh, including while logged out.
        mModel.updateIntegral()
        mModel.updateMessageCount()
    }

    private fun onItemClick(item: MineItem) {
        // Rules are checked in order: navPath wins over ad, and title ids match only when both are
        // null.
        when {
            item.navPath != null -> TheRouter.build(item.navPath).navigation(requireContext())
            item.ad != null -> {
                // The dot is cleared before the link opens, so it is gone when the user returns.
                item.showDot = false
                mMenuAdapter.notifyDataSetChanged()
                TheRouter.build("/comm/simpleWeb").withString("URL", item.ad).navigation(requireContext())
            }
            item.titleId == R.string.mine_clearcache -> {
                // Clears Fresco's memory and disk caches and the app's internal cache directory.
                Fresco.getImagePipeline().clearCaches()
                CleanUtils.cleanInternalCache()
                getString(R.string.clear_cache_done).toast()
            }
            item.titleId == R.string.sbm -> mSettingModel.getUserCode()
            item.titleId == R.string.back_loading -> {
                // Redraws the header at once rather than waiting for the next onResume.
                UserManager.logout()
                refresh()
            }
        }
    }

    /**
     * 选择识别码（街道）
     */
    private fun showUserCode(streets: List<StreetEntity>) {
        MaterialDialog(requireContext()).show {
            title(R.string.sbm)
            // The picked row's text, which is the street's unit or an empty string, is sent as the
            // code.
            listItems(items = streets.map { it.unit.orEmpty() }) { _, _, text -> mSettingModel.updateCode(text.toString()) }
        }
    }
}
