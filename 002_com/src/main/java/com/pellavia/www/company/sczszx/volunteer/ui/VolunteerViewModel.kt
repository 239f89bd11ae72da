/*
 * Fetches volunteer projects, project details, a user's profile and activity list, and submits
 * signed check-ins ("punch") through mApi. Each request runs inside the base class's launchUI or
 * launchUIPage, and its result goes to the LiveData field with the matching name. The check-in
 * signature comes from getCm, which hashes the text twice with getMessageDigest, and
 * getMessageDigest uses bytesToHexString. The companion also formats the time between two
 * timestamps.
 */
package com.pellavia.www.company.sczszx.volunteer.ui

import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.entity.VolunteerUserEntity
import com.pellavia.www.company.sczszx.volunteer.base.BaseVolunteerViewModel
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerProjectEntity
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerPunchEntity
import com.pellavia.www.company.sczszx.volunteer.entity.VolunteerUserItemEntity
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.pellavia.comm.manager.UserManager

class VolunteerViewModel : BaseVolunteerViewModel() {

    val getVolunteerProjectLiveData = StateLiveData<List<VolunteerProjectEntity>>()
    val getVolunteerProjectDetailsLiveData = StateLiveData<VolunteerProjectEntity>()
    val getVolunteerUserInfoLiveData = StateLiveData<VolunteerUserEntity>()
    val getVolunteerUserListLiveData = StateLiveData<List<VolunteerUserItemEntity>>()
    val locationLiveData = StateLiveData<BDLocation>()
    val punchLiveData = StateLiveData<VolunteerPunchEntity>()

    /**
     * Sends page and pagesize as strings and adds uid only when the logged-in thirdUid is
     * non-null. The current page is also passed to launchUIPage.
     */
    fun getVolunteerProject(page: Int = 1, pageSize: Int = 10) {
        launchUIPage(
            currentPage = page,
            block = {
                mApi.getVolunteerProject(map = mutableMapOf<String, String>().apply {
                    this["page"] = page.toString()
                    this["pagesize"] = pageSize.toString()
                    UserManager.loginInfo.thirdUid?.let { this["uid"] = it.toInt().toString() }
                }).data!!
            },
            liveData = getVolunteerProjectLiveData
        )
    }

    fun getVolunteerProjectDetails(pid: Int) {
        launchUI(
            block = { mApi.getVolunteerProjectDetails(pid = pid).data!! },
            liveData = getVolunteerProjectDetailsLiveData
        )
    }

    /**
     * 获取用户资料
     */
    fun getVolunteerInfo(uid: Int) {
        launchUI(
            block = { mApi.getVolunteerInfo(uid).data!! },
            liveData = getVolunteerUserInfoLiveData
        )
    }

    /**
     * 获取用户活动列表
     */
    fun getVolunteerUserList(uid: Int) {
        launchUI(
            block = { mApi.getVolunteerUserList(uid).data!! },
            liveData = getVolunteerUserListLiveData
        )
    }

    /**
     * The !! asserts make the block throw if thirdUid, z_id, c_id or a_id is null, or if the
     * response carries no data. Latitude and longitude come from UserManager.location at the
     * moment the block runs.
     */
    fun volunteerPunch(pid: String, bj: String) {
        launchUI(
            block = {
                val userInfo: LoginEntity = UserManager.loginInfo
                val location: BDLocation = UserManager.location
                val uid = userInfo.thirdUid!!
                val zId = userInfo.z_id!!
                val cId = userInfo.c_id!!
                val aId = userInfo.a_id!!
                val params: MutableMap<String, String> = LinkedHashMap()
                params["pid"] = pid
                params["uid"] = uid.toString()
                params["lat"] = location.latitude.toString()
                params["lng"] = location.longitude.toString()
                params["zid"] = zId
                params["cid"] = cId
                params["bj"] = bj
                params["aid"] = aId
                params["cm"] = getCm(pid, uid.toString(), zId, bj)
                mApi.volunteerPunch(map = params).data!!
            },
            liveData = punchLiveData
        )
    }

    /**
     * Joins the fields with no separator and hashes that text twice. For example, pid "3", uid
     * "7", zid "1" and bj "1" give "3711". That text is hashed, and the 32-character hex result is
     * hashed again. Because there is no separator, pid "37" with uid "1" yields the same input
     * text.
     */
    private fun getCm(pid: String, uid: String, zid: String, bj: String): String {
        // cm=md5(md5(pid+uid+zid+bj))
        return getMessageDigest(getMessageDigest("$pid$uid$zid$bj"))
    }

    companion object VolunteerUtils {

        /**
         * day is never changed, so the hours are not capped at 24. A difference of 30 hours gives
         * "30小时0分0秒". From 10:00:00 to 11:30:05 on the same day the difference is 5405000 ms,
         * which gives "1小时30分5秒".
         */
        fun getDistanceTime(startTime: String, endTime: String): String {
            var day: Long = 0
            var hour: Long = 0
            var min: Long = 0
            var sec: Long = 0
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val startDate: Date
            val endDate: Date
            var diff: Long
            try {
                startDate = df.parse(startTime)
                endDate = df.parse(endTime)
                diff = endDate.time - startDate.time
                hour = diff / (60 * 60 * 1000) - day * 24
                min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
                sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return hour.toString() + "小时" + min + "分" + sec + "秒"
        }

        /**
         * Returns the lowercase hex MD5 of the UTF-8 bytes of str. If any exception occurs, it
         * returns an empty string.
         */
        private fun getMessageDigest(str: String): String {
            try {
                val md5: MessageDigest = MessageDigest.getInstance("MD5")
                md5.update(str.toByteArray())
                val digest = md5.digest()
                return bytesToHexString(digest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        private fun bytesToHexString(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking turns a signed byte into the range 0..255. For example, -1 becomes 255,
                // which is written as "ff".
                val hex = b.toInt() and 0xFF
                val hexStr = Integer.toHexString(hex)
                // Pads single-digit values, so 0x0A becomes "0a". Every byte therefore yields two
                // characters, and an MD5 digest yields 32.
                if (hexStr.length == 1) {
                    sb.append('0')
                }
                sb.append(hexStr)
            }
            return sb.toString()
        }
    }

}
