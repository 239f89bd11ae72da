/*
 * Backs a channel subscription editor. getColumns reads the model's group 1 columns into
 * addedChannels and each category's group 3 columns into unAddedChannels, drops invalid entries,
 * and builds menus with a leading "我的频道" entry ahead of the categories. addUser and deleteUser
 * move one channel between the two lists and persist its new group in the background, while
 * updateUserChannel rewrites the group 1 rows from addedChannels. Each background write registers
 * a false flag in flagBlock and sets it true when its coroutine completes. exit polls until no
 * flag is false before publishing the final selection.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnCatEntity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.www.company.sczszx.news.base.BaseNewsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.manager.UserManager

class SubscribeViewModel : BaseNewsViewModel() {

    companion object {
        /**
         * Key prefixes for flagBlock. The add and delete keys get the channelId appended, while
         * the update key is used as is, so repeated updates share one entry.
         */
        private const val ADD_USER_FLAG = "addUser"
        private const val DELETE_USER_FLAG = "deleteUser"
        private const val UPDATE_USER_FLAG = "updateUser"
    }

    //我的订阅
    var addedChannels = ArrayList<ColumnEntity>() // 已选频道 我的订阅
    var unAddedChannels = ArrayList<ColumnEntity>() // 未添加的频道

    // 订阅分类
    var unAddedItems = ArrayList<ColumnCatEntity>()
    val menus = ArrayList<ColumnCatEntity>()

    /**
     * Emits the indices, within the filtered addedChannels, of channels whose top is 1.
     */
    val getColumnsLiveData = StateLiveData<List<Int>>()// 获取订阅信息
    /**
     * Emits the menus index of the target category and the count the DAO returns for that
     * category's group 3 columns.
     */
    val addUserLiveData = StateLiveData<IntArray>() // 添加频道(index, count)

    /**
     * 请求标志集合 多个请求标志都为true才关闭页面
     */
    val flagBlock = HashMap<String, Boolean>()

    //退出当前页面，触发选中跳转
    val exitLiveData = StateLiveData<ColumnList>()

    private fun checkColumn(entity: ColumnEntity): Boolean {
        // A column is kept when channelName is non-empty and type is null or at least 0. A null
        // type is read as 0.
        return !TextUtils.isEmpty(entity.channelName) && (entity.type ?: 0) >= 0
    }

    private fun checkColumns(list: List<ColumnEntity>): ArrayList<ColumnEntity> {
        return ArrayList<ColumnEntity>().apply {
            list.forEach {
                if (checkColumn(it)) {
                    add(it)
                }
            }
        }
    }

    /***
     * 是否等待
     */
    private fun isDelay(): Boolean {
        // True while any registered write is unfinished. An empty map gives false, so exit does
        // not wait.
        return flagBlock.any { !it.value }
    }

    /**
     * 修改Column
     */
    private fun updateGroup(column: ColumnEntity, group: Int, key: String) {
        column.columnGroup = group
        // runCatching swallows DAO failures, so the coroutine completes normally and the flag
        // turns true whether or not the rewrite succeeded.
        viewModelScope.launch {
            runCatching {
                // The row is replaced by a delete matched on channelId, which must be non-null
                // here, followed by an insert of a copy with a null id.
                AppDatabase.db.columnDao.delete(column.channelId!!)
                AppDatabase.db.columnDao.insert(column.copy(id = null))
            }
        }.invokeOnCompletion {
            flagBlock[key] = true
        }
    }

    /**
     * 添加频道
     * @param modelId
     * @param groupPosition 添加到第几组
     * @param position 添加的位置
     */
    fun addUser(modelId: String, groupPosition: Int, position: Int) {
        val userChannel = unAddedChannels.removeAt(position)
        // Set false before the write starts so exit() keeps waiting until updateGroup marks it
        // true; each channel has its own flag, so one add finishing does not end another's wait.
        val addFlag = ADD_USER_FLAG + userChannel.channelId
        flagBlock[addFlag] = false
        // menus[0] is the "我的频道" entry, so group positions shift by one: groupPosition 0 addresses
        // menus[1], the first category.
        val index = groupPosition + 1

        val columnDao = AppDatabase.db.columnDao

        if (userChannel.newAdded) {//新增订阅
            // Cleared before the insert, so the stored row and later category menus no longer
            // treat the channel as new.
            userChannel.newAdded = false
            launchUI(block = {
                LogUtils.d("插入用户订阅", columnDao.insert(userChannel))

                addedChannels.add(userChannel)
                //通知组别添加频道
                if (index < 0 || index > (menus.size - 1)) return@launchUI null
                intArrayOf(index, columnDao.getNewByModelAndGroupsAndCatCount(
                    modelId, menus[index].catId ?: -1, intArrayOf(3)
                ))
            }, liveData = addUserLiveData, success = {
                updateGroup(userChannel, 1, addFlag)
            })
        } else { //添加已有频道
            addedChannels.add(userChannel)
            if (index < 0 || index > (menus.size - 1)) return


            launchUI(block = {
                intArrayOf(index, columnDao.getNewByModelAndGroupsAndCatCount(
                    modelId, menus[index].catId ?: -1, intArrayOf(3)
                ))
            }, liveData = addUserLiveData, success = {
                //更改Column所属分组
                updateGroup(userChannel, 1, addFlag)
            })
        }
    }

    /**
     * 删除频道
     */
    fun deleteUser(position: Int) {
        val columnEntity: ColumnEntity = addedChannels.removeAt(position)
        val deleteFlag = DELETE_USER_FLAG + columnEntity.channelId
        flagBlock[deleteFlag] = false

        unAddedChannels.add(columnEntity)
        // Removing a channel of type 5 also clears UserManager.city.
        columnEntity.type?.let {
            if (it == 5) {
                UserManager.city = ""
            }
        }

        updateGroup(columnEntity, 3, deleteFlag)
    }

    /**
     * 退出页面
     */
    fun exit(column: ColumnEntity? = null) {
        launchUI(block = {
            while (isDelay()) {
                delay(100)
            }
            ColumnList(addedChannels, column, flagBlock.isNotEmpty())
        }, liveData = exitLiveData)
    }

    /**
     * 获取栏目等信息
     */
    fun getColumns(modelId: String) {
        launchUI(block = {
            //清空列表
            addedChannels.clear()
            unAddedChannels.clear()
            unAddedItems.clear()
            menus.clear()

            val appDatabase = AppDatabase.db
            val columnDao = appDatabase.columnDao
            val subColumnDao = appDatabase.subColumnDao

            val columnList: List<ColumnEntity> = columnDao.getAllByModelAndGroup(
                modelId, 1
            ) ?: listOf()

            val columnCategory = subColumnDao.getAll() ?: listOf()

            val topPositions = ArrayList<Int>()

            columnList.forEachIndexed { index, it ->
                val catId = it.catId ?: -1
                // A column whose catId matches no category is labelled "推荐频道" with catId 0.
                val category = subColumnDao.getById(catId)
                if (category == null) {
                    it.category = "推荐频道"
                    it.catId = 0
                } else {
                    it.category = category.catName
                    it.catId = category.catId
                }

                // Indices are positions in the list that checkColumns keeps, so entries it drops
                // are not counted.
                if (it.top == 1 && checkColumn(it)) {
                    // Example: after a valid, an invalid and then a valid top channel,
                    // addedChannels holds two entries, one of them valid, so the top channel gets
                    // index 1.
                    topPositions.add(addedChannels.count { added -> checkColumn(added) })
                }

                addedChannels.add(it)
            }

            columnCategory.forEach { menu ->
                (columnDao.getAllByModelAndGroupsAndCat(
                    modelId, menu.catId ?: -1, intArrayOf(3)
                ) ?: listOf()).let {
                    it.forEach { item->
                        item.category = menu.catName
                    }
                    // The same list goes to unAddedChannels and menu.data. The later checkColumns
                    // call builds new lists, so menu.data still holds the entries it drops.
                    unAddedChannels.addAll(it)
                    menu.data = it
                    unAddedItems.add(menu)
                }
            }

            addedChannels = checkColumns(addedChannels)

            unAddedChannels = checkColumns(unAddedChannels)

            menus.add(ColumnCatEntity(null, "我的频道", null, null, true, false))
            unAddedItems.forEach {
                // A category is marked new when any of its channels has newAdded set.
                val isNew = it.data.any group@{ columnEntity ->
                    return@group columnEntity.newAdded
                }
                if (isNew) {
                    it.isNew = true
                }
                menus.add(it)
            }
            topPositions
        }, liveData = getColumnsLiveData)
    }

    /**
     * 更新所有选中频道
     */
    fun updateUserChannel() {
        flagBlock[UPDATE_USER_FLAG] = false
        viewModelScope.launch {
            runCatching {
                AppDatabase.db.columnDao.deleteAll(1)
                // onEach changes the entities held in addedChannels in place, clearing ids and
                // setting group 1, and passes that same list to insertAll after deleteAll(1).
                AppDatabase.db.columnDao.insertAll(addedChannels.onEach { entity ->
                    entity.id = null
                    entity.columnGroup = 1
                })
            }
        }.invokeOnCompletion {
            flagBlock[UPDATE_USER_FLAG] = true
        }
    }
}
