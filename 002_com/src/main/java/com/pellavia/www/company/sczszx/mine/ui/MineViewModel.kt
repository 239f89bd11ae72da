/*
 * Builds the item lists for the mine page and loads the account figures the page shows.
 * buildItems, buildOptItems and buildLoginItems assemble their lists from UserManager and
 * AppConfigManager settings. buildItems also records whether the gold task is shown, through
 * UserManager.setGold and goldShowLiveData. The update methods and getMessageList run an mApi call
 * through launchUI and post the result into one of the StateLiveData fields, which the page
 * observes.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.google.gson.JsonArray
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.manager.AppConfigManager
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.CommonUtils
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.utils.UrlUtils
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel
import com.pellavia.www.company.sczszx.mine.entity.MineItem
import com.pellavia.www.company.sczszx.mine.entity.MineItemType
import com.pellavia.www.company.sczszx.mine.entity.NewActivityEntity

class MineViewModel : BaseMineViewModel() {
    /**
     * Each field is filled by one method below: integral by updateIntegral, message count by
     * updateMessageCount, new activity by updateNewActivity, gold visibility by buildItems and the
     * message list by getMessageList.
     */
    val integralLiveData = StateLiveData<Int>()
    val messageCountLiveData = StateLiveData<Int>()
    val newActivityLiveData = StateLiveData<NewActivityEntity>()
    val goldShowLiveData = StateLiveData<Boolean>()
    val messageListLiveData = StateLiveData<JsonArray>()

    /**
     * Starts from five fixed rows and then adds optional rows. Clear cache, activity center and
     * member shop are each inserted at index 0, so they end up displayed in reverse order, with
     * member shop first.
     */
    fun buildItems(): List<MineItem> {
        val list = mutableListOf<MineItem>()
        list.add(MineItem(R.string.news_feedback, navPath = "/mine/publishNews/needLogin"))
        list.add(
            MineItem(
                R.string.feedback, R.string.feedback_tip,
                navPath = "/mine/feedback/needLogin"
            )
        )
        list.add(
            MineItem(
                R.string.night_mode, type = MineItemType.SWITCH,
                isOpen = UserManager.darkMode
            )
        )
        list.add(
            MineItem(
                R.string.setting, R.string.setting_tip,
                iconRes = R.drawable.ic_mine_setting, navPath = "/mine/setting"
            )
        )
        list.add(MineItem(R.string.back_loading))
        // Clear cache appears here only when is_mine_code is true, and buildOptItems adds it only
        // when that flag is not true, so it shows in exactly one of the two lists.
        if (AppConfigManager.getConfig().is_mine_code == true) {
            list.add(0, MineItem(R.string.mine_clearcache))
        }
        val config = UserManager.getConfig()
        if (!CommonUtils.isNullorEmpty(config.activity)) {
            list.add(0, MineItem(R.string.activity_center, ad = config.activity, showDot = false))
        }
        var index = 0
        if (!CommonUtils.isNullorEmpty(config.shopUrl)) {
            list.add(0, MineItem(R.string.member_shop, ad = config.shopUrl))
            index++
        }
        if (!CommonUtils.isNullorEmpty(config.goldUrl)) {
            // the gold task goes right after the member shop when that one is shown
            index = if (index != 0) 2 else 1
            list.add(
                index, MineItem(
                    R.string.gold_task, ad = UrlUtils.needLoginUrl(
                        config.goldUrl!!
                    ), showDot = false
                )
            )
            UserManager.setGold(true)
        } else {
            UserManager.setGold(false)
        }
        // Posted right after setGold, so observers get the same value that UserManager now holds.
        goldShowLiveData.postValue(UserManager.isGold())
        if (!CommonUtils.isNullorEmpty(config.advurl)) {
            // Inserts before the last two rows, setting and back loading, which stay at the
            // bottom. With only the five fixed rows, size 5 gives index 3, placing the row right
            // after night mode.
            index = list.size - 2
            list.add(
                index, MineItem(
                    R.string.adv_service,
                    ad = config.advurl
                )
            )
        }
        return list
    }

    /**
     * Returns drawable ids: the phone icon first, then one icon per login type code. When isMine
     * is false the phone icon is removed, leaving only the third-party icons.
     */
    fun buildLoginItems(isMine: Boolean = true): List<Int> {
        val list = mutableListOf<Int>()
        list.add(R.drawable.ic_mine_phone)
        val loginTypes = "1,2,3"
        val array = if (loginTypes.isNotEmpty()) loginTypes.split(",") else listOf("1", "2", "3")
        val iterator = array.iterator()
        while (iterator.hasNext()) {
            // Codes other than 1, 2 and 3 add no icon, and a non-numeric code makes toInt throw
            // NumberFormatException.
            when (iterator.next().toInt()) {
                1 -> list.add(R.drawable.ic_mine_wechat)
                2 -> list.add(R.drawable.ic_mine_qq)
                3 -> list.add(R.drawable.ic_mine_weibo)
            }
        }
        if (!isMine) {
            val phoneIndex = list.indexOf(R.drawable.ic_mine_phone)
            if (phoneIndex >= 0) {
                list.removeAt(phoneIndex)
            }
        }
        return list
    }

    fun buildOptItems(): List<MineItem> {
        val list = mutableListOf<MineItem>()
        list.add(
            MineItem(
                R.string.mine_collection, iconRes = R.drawable.star,
                navPath = "/news/collection/needLogin"
            )
        )
        list.add(
            MineItem(
                R.string.mine_history, iconRes = R.drawable.clock,
                navPath = "/news/record/needLogin"
            )
        )
        // The third row is either the recognition code entry or clear cache, chosen by the same
        // is_mine_code flag that buildItems checks.
        if (AppConfigManager.getConfig().is_mine_code == true) {
            list.add(MineItem(R.string.sbm, iconRes = R.drawable.shibiema))
        } else {
            list.add(MineItem(R.string.mine_clearcache, iconRes = R.drawable.trash))
        }
        list.add(
            MineItem(
                R.string.mine_message, iconRes = R.drawable.open_letter,
                navPath = "/mine/message/needLogin"
            )
        )
        return list
    }

    fun updateIntegral() {
        // Skips the request, leaving integralLiveData unchanged, unless the user is logged in and
        // the gold flag set by buildItems is on.
        if (!UserManager.isLogin || !UserManager.isGold()) {
            return
        }
        // The !! makes a response without data throw inside the block; the error handler only logs
        // the message and code.
        launchUI(block = {
            mApi.getIntegral().data!!
        }, error = { msg, code ->
            LogUtils.d("msg=$msg code=$code")
        }, liveData = integralLiveData)
    }

    fun updateMessageCount() {
        if (!UserManager.isLogin) {
            return
        }
        launchUI(block = {
            mApi.getMessageCount().data!!
        }, error = { msg, code ->
            LogUtils.d("msg=$msg code=$code")
        }, liveData = messageCountLiveData)
    }

    /**
     * Unlike the other update methods, this one runs without a login check.
     */
    fun updateNewActivity() {
        launchUI(block = {
            mApi.getNewActivity().data!!
        }, error = { msg, code ->
            LogUtils.d("msg=$msg code=$code")
        }, liveData = newActivityLiveData)
    }

    /**
     * 一类消息的第 page 页
     */
    fun getMessageList(type: Int, page: Int) {
        launchUI(block = {
            mApi.getMessageList(type, page).data!!
        }, liveData = messageListLiveData)
    }
}
