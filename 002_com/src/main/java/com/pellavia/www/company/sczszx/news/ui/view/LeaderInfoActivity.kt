/*
 * Shows one leader's profile, using the leaderId that TheRouter injects from the "ID" extra.
 * initData attaches observers to the view model's profile LiveData and its request state, then
 * starts the request. A result fills the text fields and switches to content. Loading shows the
 * loading view, and an error shows a toast plus the error view, whose click repeats the request
 * with the same id.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.toast
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActLeaderInfoBinding
import com.pellavia.www.company.sczszx.news.ui.vm.LeaderViewModel
import com.therouter.router.Autowired

class LeaderInfoActivity : BaseActivity<ActLeaderInfoBinding>() {

    /**
     * ViewModelProvider scopes the model to this activity, so it survives configuration changes;
     * lazy delays creating it until first use.
     */
    private val mModel by lazy { ViewModelProvider(this).get(LeaderViewModel::class.java) }

    @JvmField
    @Autowired(name = "ID")
    var leaderId = 0

    // 0: content, 1: error, 3: loading
    private fun showStateView(state: Int) {
        binding.stateView.viewState = state
    }

    /**
     * The status bar takes its colour from the current skin's item background.
     */
    override fun getStatusBarColor(): Int = SkinHelper.getColor(R.color.news_item_background)

    override fun initData() {
        mModel.getPersonInfoLiveData.observeInActivity(this) { leader ->
            binding.newsIconIv.loadURI(leader.logo.orEmpty())
            binding.tvName.text = leader.name.orEmpty()
            binding.tvDescription.text = leader.description.orEmpty()
            binding.tvHometown.text = leader.hometown.orEmpty()

            binding.tvNation.text = leader.nation.orEmpty()
            binding.tvBirth.text = leader.birth.orEmpty()
            binding.tvJoinDate.text = leader.join_c_c_p_date.orEmpty()

            binding.tvUniversity.text = leader.university.orEmpty()
            binding.tvEduDegree.text = leader.edu_degree.orEmpty()
            binding.tvStartWorkDate.text = leader.start_work_date.orEmpty()

            // The content state is only shown after a profile arrives, never by the loading or
            // error path.
            showStateView(0)
        }
        mModel.getPersonInfoLiveData.state.observeInActivity(this) { state ->
            state.apiState(onLoading = {
                showStateView(3)
            }, onError = { msg, _ ->
                toast(msg)
                showStateView(1)
            })
        }
        mModel.getPersonInfo(leaderId)
    }

    override fun initView() {
        hideToolbarDivider()
        // View 1 is the error view. If the state view returns null for it, no retry listener is
        // attached.
        binding.stateView.getView(1)?.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                mModel.getPersonInfo(leaderId)
            }
        }
    }
}
