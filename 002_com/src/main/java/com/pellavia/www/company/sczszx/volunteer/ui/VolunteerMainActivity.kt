/*
 * Shows the volunteer home screen: the current city, a grid of four menu entries and a project
 * list that grows page by page. The first two entries open the scanner and, when it returns a
 * project id, route to the punch screen as sign-in or sign-out. The other two open the logged-in
 * volunteer's profile and the volunteer list. page starts at 1 and only grows, since nothing
 * resets it. Each delivery either replaces or extends the list and then advances page.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.ui.ScanActivity
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.comm.utils.PermissionProxy
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.comm.utils.PermissionType
import com.pellavia.www.company.sczszx.volunteer.R
import com.pellavia.www.company.sczszx.volunteer.databinding.ActVolunteerMainBinding
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerMenuEntity
import com.therouter.TheRouter

/**
 * 志愿服务首页：定位、菜单（扫码签到、签退，我的资料，志愿者）与项目列表（滑到底加载下一页）
 */
class VolunteerMainActivity : BaseActivity<ActVolunteerMainBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[VolunteerViewModel::class.java] }
    private val mMenuAdapter by lazy(CreateMenuAdapter)
    private val mProjectAdapter by lazy { VolunteerProjectAdapter() }
    private var page = 1

    val mLocationProxy: LocationProxy by lazy { LocationProxy(this) }
    private val mLocationPermissionProxy by lazy { PermissionProxy(this, PermissionType.LOCATION) }

    /**
     * 扫码签到或签退：扫到的项目 pid 交给打卡页
     */
    private var isPunch = true
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. The result is used only with RESULT_OK and a DATA string. isPunch, set when
     * the menu is tapped, decides which punch the next screen makes.
     */
    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val pid = it.data?.getStringExtra("DATA")
        if (it.resultCode == Activity.RESULT_OK && pid != null) {
            TheRouter.build("/volunteer/punch").withBoolean("TYPE", isPunch).withString("ID", pid).navigation(this)
        }
    }

    override fun initView() {
        setToolBarTitle(R.string.volunteer_service)
        binding.menuRecycler.layoutManager = GridLayoutManager(this, 4)
        binding.menuRecycler.adapter = mMenuAdapter
        mMenuAdapter.setList(
            listOf(
                VolunteerMenuEntity(R.drawable.ic_volunteer_punch, getString(R.string.volunteer_punch_in)),
                VolunteerMenuEntity(R.drawable.ic_volunteer_punch_out, getString(R.string.volunteer_punch_out)),
                VolunteerMenuEntity(R.drawable.ic_volunteer_info, getString(R.string.volunteer_data)),
                VolunteerMenuEntity(R.drawable.ic_volunteer_users, getString(R.string.volunteer_users))
            )
        )
        mMenuAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0, 1 -> {
                    // Entry 0 is sign-in and entry 1 is sign-out. isPunch must be set before
                    // launch, because the result callback reads it.
                    isPunch = position == 0
                    scan.launch(Intent(this, ScanActivity::class.java).putExtra("BOOLEAN", false).putExtra("DATA", true))
                }
                // Entry 2 sends the uid already held in UserManager. Entry 3 falls to the else
                // branch.
                2 -> TheRouter.build("/volunteer/userInfo").withInt("ID", UserManager.volunteerUserInfo.uid).navigation(this)
                else -> TheRouter.build("/volunteer/userList").navigation(this)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mProjectAdapter
        // page already points to the next page here, because it is advanced after every delivery.
        mProjectAdapter.loadMoreModule.setOnLoadMoreListener { mModel.getVolunteerProject(page) }
        mProjectAdapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("/volunteer/projectDetails").withInt("ID", mProjectAdapter.getItem(position).pid).navigation(this)
        }
    }

    override fun initData() {
        // The proxy gets the model's LiveData before the permission request is launched, so
        // location results reach the observer on the next line.
        mLocationProxy.mLiveData = mModel.locationLiveData
        mModel.locationLiveData.observeInActivity(this) { binding.locationTv.text = it.city }
        mLocationPermissionProxy.launch(false, StartLocationAction(this))

        mModel.getVolunteerProjectLiveData.observeInActivity(this) {
            if (page == 1) mProjectAdapter.setList(it) else mProjectAdapter.addData(it)
            // An empty page ends loading more, and page is still advanced. For example, if page 3
            // comes back empty, the footer shows the end and page becomes 4.
            if (it.isEmpty()) mProjectAdapter.loadMoreModule.loadMoreEnd() else mProjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        }
        // A failure on page 1 shows a toast. Later failures only fail the load-more footer and
        // leave page unchanged, so the retry asks for the same page.
        mModel.getVolunteerProjectLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { LoadingHelper.showLoading(this) },
                onComplete = DismissLoadingAction(this),
                onError = { msg, code -> if (page == 1) ShowErrorToast(msg, code) else mProjectAdapter.loadMoreModule.loadMoreFail() }
            )
        }
        mModel.getVolunteerProject(page)
    }
}
