/*
 * Lets the user arrange subscribed channels for one modelId. SubscribeViewModel loads the columns,
 * and its LiveData fill both the channel tag view and a side menu; taps and scrolls in either one
 * move the other. Tag-view callbacks for moving, swiping, adding and deleting channels write back
 * into the view model's lists. Leaving goes through mModel.exit(): its result may start a column
 * upload, is posted on a per-modelId event key, and only then closes the screen. initData
 * registers every observer and sets state 3 before any load runs.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.comm.entity.UploadColumn
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.works.UpdateColumnWorker
import com.pellavia.www.company.sczszx.news.R
import com.pellavia.www.company.sczszx.news.databinding.ActSubscribeBinding
import com.pellavia.www.company.sczszx.news.ui.vm.SubscribeViewModel
import com.pellavia.comm.weight.subscribe.ChannelItemClickListener
import com.pellavia.comm.weight.subscribe.ChannelUserActionListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.pellavia.comm.apiState
import com.pellavia.comm.toast

class SubscribeActivity : BaseActivity<ActSubscribeBinding>(), ChannelItemClickListener, ChannelUserActionListener {

    @JvmField
    var modelId: String = "8"
    internal val mModel: SubscribeViewModel by lazy {
        ViewModelProvider(this).get(SubscribeViewModel::class.java)
    }

    /**
     * False only on API 26 and 27, so initView leaves the orientation unlocked on those versions.
     */
    private fun canLockPortrait() = Build.VERSION.SDK_INT != Build.VERSION_CODES.O
            && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1

    private val mAdapter: SubscribeMenuAdapter by lazy {
        // A menu tap scrolls the tag view to that index with scrolling disabled, then re-enables
        // scrolling 200 ms later.
        SubscribeMenuAdapter {
            binding.channelTagView.apply {
                setScrollEnable(false)
                scrollToPosition(it)
                postDelayed({
                    setScrollEnable(true)
                }, 200)
            }
        }
    }

    override fun initData() {
        // Sticky observation means a value posted before this screen opened still triggers a
        // column load.
        LiveEventBus.get("columnMew$modelId", Boolean::class.java)
            .observeSticky(this) {
                mModel.getColumns(modelId)
            }
        mModel.exitLiveData.observeInActivity(this) {
            // The upload runs only when isUpdate is set; each column is reduced to catId,
            // channelId and type and serialized to JSON for the worker.
            if (it.isUpdate) {
                UpdateColumnWorker.startSync(modelId,
                    GsonUtils.toJson(it.columns.map { column ->
                        UploadColumn(column.catId, column.channelId, column.type)
                    }), applicationContext)
            }
            LiveEventBus.get("column$modelId", ColumnList::class.java)
                .post(it)
            // Calls super directly, because this class's onBackPressed override would route back
            // into mModel.exit().
            super.onBackPressed()
            overridePendingTransition(0, R.anim.activity_close)
        }

        // Both tag-view lists and the menu come from the view model's fields; the emitted value
        // only supplies the fixed positions.
        mModel.getColumnsLiveData.observeInActivity(this) {
            binding.channelTagView.initChannels(mModel.addedChannels, mModel.unAddedItems)
            binding.channelTagView.setFixedPos(*it.toIntArray())
            mAdapter.setList(mModel.menus)
            showStateView(0)
        }
        // On failure the message is toasted and state 1 is shown, whose view carries the retry
        // listener set in initView.
        mModel.getColumnsLiveData.state.observeInActivity(this) {
            it.apiState(onError = { msg, _ ->
                msg.toast()
                showStateView(1)
            })
        }

        // The value holds an adapter position, then a flag. For example, [2, 0] clears isNew on
        // item 2 before refreshing it, while [2, 1] only refreshes item 2.
        mModel.addUserLiveData.observeInActivity(this) {
            if (it != null) {
                if (it[1] == 0) {
                    mAdapter.getItem(it[0]).isNew = false
                }
                mAdapter.notifyItemChanged(it[0])
            }
        }

        showStateView(3)
    }

    override fun initView() {
        if (canLockPortrait()) ScreenUtils.setPortrait(this)
        setToolBarTitle(R.string.channel_subscribe)
        binding.channelTagView.showPathAnim(false)
        binding.channelTagView.setOnChannelItemClickListener(this)
        binding.channelTagView.setUserActionListener(this)

        binding.menuRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.menuRecyclerView.adapter = mAdapter
        val divider = dividerBuilder()
            .color(SkinHelper.getColor(R.color.mine_line_color))
            .size(1, TypedValue.COMPLEX_UNIT_PX)
            .showLastDivider()
            .build()
        divider.addTo(binding.menuRecyclerView)
        binding.multiStateView.getView(1)?.let {
            it.setOnClickListener(ThrottledClickListener(it, 800, this))
        }

        // 滚动联动
        binding.channelTagView.setOnScrollGroupListener { index ->
            mAdapter.setSelect(index)
        }
    }

    internal fun showStateView(state: Int) {
        binding.multiStateView.viewState = state
    }

    override fun onAddedChannelItemClick(itemView: View?, position: Int) {
        // Tapping an added channel exits the screen, passing that channel to the view model.
        mModel.exit(mModel.addedChannels[position])
    }

    override fun onBackPressed() {
        // While remove mode is showing, back only turns it off; a second press is needed to leave.
        if (binding.channelTagView.isShowRemove) {
            binding.channelTagView.showRemove(false);
            return
        }
        mModel.exit()
    }

    override fun onItemDrawableClickListener(itemView: View?, position: Int) {
        mModel.deleteUser(position)
    }

    /**
     * Replaces the view model's added list with the tag view's reordered copy before syncing the
     * user's channels.
     */
    override fun onMoved(fromPos: Int, toPos: Int, addedChannels: ArrayList<ColumnEntity>) {
        mModel.addedChannels.clear()
        mModel.addedChannels.addAll(addedChannels)
        mModel.updateUserChannel()
    }

    override fun onSwiped(
        position: Int,
        itemView: View?,
        addedChannels: ArrayList<ColumnEntity>,
        unAddedChannels: ArrayList<ColumnEntity>,
    ) {
        mModel.unAddedChannels.clear()
        mModel.unAddedChannels.addAll(unAddedChannels)
    }

    override fun onUnAddedChannelItemClick(itemView: View?, groupPosition: Int, position: Int) {
        // Adds the channel at this group and position for modelId; the result comes back through
        // addUserLiveData.
        mModel.addUser(modelId, groupPosition, position)
    }
}
