/*
 * City picker screen. It loads the city columns for modelId into a 4-column grid with
 * initial-letter section headers and shows the current city name. A grid tap or a locate-row tap
 * asks the model to switch city. A successful switch saves the name to UserManager, posts the
 * column on the "switchCityColumn" channel for modelId, and closes the screen. Location results
 * flow from the proxy into the model, which triggers setLocation, whose text is shown in
 * binding.b.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActLocationBinding
import com.pellavia.www.company.sczszx.news.ui.vm.NewsViewModel
import qdx.stickyheaderdecoration.GridDecoration
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.apiState
import com.pellavia.comm.deleteSuffix
import com.pellavia.comm.isNotNull
import com.pellavia.comm.toast

/**
 * 选择城市
 */
class LocationActivity : BaseActivity<ActLocationBinding>() {

    val mModel: NewsViewModel by lazy {
        ViewModelProvider(this).get(NewsViewModel::class.java)
    }
    val mAdapter: LocationAdapter by lazy {
        LocationAdapter()
    }
    val mLocationProxy: LocationProxy by lazy {
        // Pointing the proxy at the model's locationLiveData is what lets the observer in initData
        // react to location fixes.
        LocationProxy(this).apply { mLiveData = mModel.locationLiveData }
    }
    /**
     * Used as the id for every model call and as the suffix of the bus channel name.
     */
    @JvmField
    var modelId = "8"

    override fun initView() {
        setToolBarTitle(R.string.select_city)
        binding.e.apply {
            layoutManager = object : GridLayoutManager(this@LocationActivity, 4) {
                // Vertical scrolling is turned off, so the grid never scrolls by itself.
                override fun canScrollVertically() = false
            }
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mModel.switchCity(modelId, mAdapter.getItem(position))
        }
        binding.d.setOnClickListener(CityLocateClickListener(binding.d, 800L, this))
    }

    @SuppressLint("InflateParams")
    override fun initData() {
        mModel.locationLiveData.observeInActivity(this) {
            // Each location update asks the model to resolve a city for modelId, and the result
            // arrives through setLocationListLiveData.
            mModel.setLocation(modelId)
        }
        mModel.setLocationListLiveData.observeInActivity(this) {
            binding.b.text = it
        }
        mModel.switchCityLiveData.observeInActivity(this) {
            // Null results are ignored, so the screen only closes once a real column comes back.
            if (it.isNotNull()) {
                UserManager.city = it!!.channelName ?: ""
                // Only subscribers on the channel with the same modelId receive the chosen column.
                LiveEventBus.get("switchCityColumn$modelId", ColumnEntity::class.java).post(it)
                finish()
            }
        }
        mModel.switchCityLiveData.state.observeInActivity(this) {
            it.apiState(onError = { info, _ ->
                info.toast()
            })
        }
        mModel.getCityColumnListLiveData.observeInActivity(this) { list ->
            mAdapter.setList(list)
            // The item count is fixed when the decoration is built, so a new decoration is made
            // for every list emission.
            object : GridDecoration(mAdapter.data.size, 4) {
                override fun getHeaderName(pos: Int): String {
                    // A null initial falls back to "", as in the header view below.
                    return mAdapter.getItem(pos).initial ?: ""
                }
            }.apply {
                setOnDecorationHeadDraw { pos ->
                    val view = LayoutInflater.from(this@LocationActivity)
                        .inflate(R.layout.item_city_view, null, false)
                    val sectionTextView: TextView = view.findViewById(R.id.sectionTextView)
                    sectionTextView.text = mAdapter.getItem(pos).initial ?: ""
                    view
                }
                // Old decorations are removed first so that repeated emissions don't stack
                // duplicate headers.
                while (binding.e.itemDecorationCount > 0) binding.e.removeItemDecorationAt(0)
                binding.e.addItemDecoration(this)
            }
            // 没有当前城市时默认使用遂川
            if(TextUtils.isEmpty(mModel.nowCityName)){
                mModel.nowCityName = "遂川"
            }
            // If deleteSuffix returns null, the label shows empty text.
            binding.b.text = mModel.nowCityName.deleteSuffix() ?: ""
        }
        mModel.getCityColumnListLiveData.state.observeInActivity(this) {
            it.apiState(onError = { info, _ ->
                info.toast()
            })
        }
        // The load starts only after all observers are registered, so its result and any error
        // toast are handled.
        mModel.getCityColumnList(modelId)
    }

}
