/*
 * Assembles a multipart form from whichever profile fields the caller supplies and sends it
 * through mApi.updateUserInfo, with launchUI reporting the result to updateUserInfoLiveData. Blank
 * strings and null values are skipped, so only the fields that were given reach the request. A
 * picked image Uri becomes a file part, and the "isfile" flag tells whether one was attached.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.net.Uri
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.config.CityItem
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.pellavia.comm.utils.CommonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils

class EditUserViewModel : BaseMineViewModel() {

    /**
     * Observers receive the response of each updateUserInfo call here, as passed to launchUI.
     */
    val updateUserInfoLiveData = StateLiveData<BaseResponse<String>>()

    fun updateUserInfo(
        sbm: String = "",
        name: String = "",
        imgUri: Uri? = null,
        imgType: String? = "",
        sexId: Int? = null,
        birth: Date? = null,

        selectCity: MutableList<CityItem?>? = null,
        xueliId: Int? = null,
        hangyeId: Int? = null
    ) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            if (!CommonUtils.isNullorEmpty(sbm)) addFormDataPart("identiCode", sbm)
            if (!CommonUtils.isNullorEmpty(name)) addFormDataPart("name", name)
            sexId?.also { addFormDataPart("sex", it.toString()) }
            xueliId?.also { addFormDataPart("xueli", it.toString()) }
            hangyeId?.also { addFormDataPart("hangye", it.toString()) }
            if (null != birth) addFormDataPart("brith", TimeUtils.date2String(birth, "yyyy-MM-dd"))
        }
        // With an image, the file part is followed by isfile=1; when imgUri is null, only isfile=0
        // is added.
        imgUri?.also { uri ->
            UriUtils.uri2File(uri).also { file ->
                builder.addFormDataPart(
                    "img",
                    file.name,
                    file.asRequestBody(imgType?.toMediaTypeOrNull()),
                )?.also {
                    builder.addFormDataPart("isfile", "1")
                }
            }
        } ?: builder.addFormDataPart("isfile", "0")

        // Part names follow list position: index 0 gives "city", 1 gives "city1", 2 gives "city2",
        // each carrying that item's adcode.
        selectCity?.forEachIndexed { index, cityItem ->
            builder.addFormDataPart(
                "city" + if (index == 0) "" else "$index",
                "${cityItem?.adcode}",
            )
        }

        // The error callback only logs the message and code.
        launchUI(block = {
            mApi.updateUserInfo(builder.build())

        }, error = { msg, errorCode ->
            LogUtils.d(msg,errorCode)

        }, liveData = updateUserInfoLiveData)
    }


}
