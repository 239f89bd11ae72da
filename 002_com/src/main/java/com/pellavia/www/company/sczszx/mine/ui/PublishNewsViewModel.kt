/*
 * Builds a multipart form from the news fields and any picked media, then posts it through the
 * inherited API and reports the response on publishNewsLiveData. Optional text fields are left out
 * when empty. isImage sets both the "type" value and how the file parts are named and typed.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.net.Uri
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class PublishNewsViewModel : BaseMineViewModel() {

    val locationLiveData = StateLiveData<BDLocation>()

    val publishNewsLiveData = StateLiveData<BaseResponse<*>?>()

    fun publishNews(
        title: String,
        detail: String,
        uris: List<Uri>? = null,
        isImage: Boolean = true,
        name: String = "",
        phone: String = "",
        address: String = "",
    ) {
        // The builder stays open until the launched block calls build(), so every part must be
        // added before launchUI runs.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("title", title)
            .addFormDataPart("detail", detail)
        if (name.isNotEmpty()) {
            multipartBody.addFormDataPart("name", name)
        }
        if (phone.isNotEmpty()) {
            multipartBody.addFormDataPart("phone", phone)
        }
        if (address.isNotEmpty()) {
            multipartBody.addFormDataPart("address", address)
        }
        // Type "1" marks image media and "2" marks video, so one call sends only one kind of
        // media.
        multipartBody.addFormDataPart("type", if (isImage) "1" else "2")
        uris?.forEach { uri ->
            UriUtils.uri2File(uri).let { file ->
                val fieldName = (if (isImage) "imgFile" else "videoFile") + "[]"
                multipartBody.addFormDataPart(
                    fieldName,
                    file.name,
                    file.asRequestBody(((if (isImage) "image" else "video") + "/*").toMediaTypeOrNull())
                )
            }
        }
        // Errors are only logged here. The response is routed to publishNewsLiveData.
        launchUI(block = {
            mApi.publishNews(multipartBody.build())
        }, error = { msg, code ->
            LogUtils.d(msg, code)
        }, liveData = publishNewsLiveData)
    }

}
