/*
 * Requests a phone verification code and submits a phone binding, each inside launchUI. The
 * results are passed to getCodeLiveData or bindLiveData. The phone number, and for binding also
 * the code, go through RsaUtils.instance.encrypt before mApi sends them.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.utils.CommonUtils
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.RsaUtils
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel

/**
 * 绑定手机号
 * ViewModel
 */
internal class BindPhoneViewModel : BaseMineViewModel() {

    val getCodeLiveData = StateLiveData<BaseResponse<Any>>()
    val bindLiveData = StateLiveData<BaseResponse<Any>>()

    /**
     * 获取code
     */
    fun getCode(phone: String, imgCode: String? = null) {
        launchUI(block = {
            val body = mutableMapOf(
                "phone" to RsaUtils.instance.encrypt(phone),
            )
            if (imgCode != null) {
                // When an image code is given, it is sent as is under verCode. If it is null, the
                // key is left out.
                body["verCode"] = imgCode
            }
            mApi.getBindPhoneCode(body)
        }, liveData = getCodeLiveData)
    }

    /**
     * 绑定手机号
     */
    fun phoneBind(phone: String, code: String) {
        // Validation runs before launchUI. An empty phone or code only shows a hint toast and
        // sends nothing, and the phone is checked first.
        if (CommonUtils.isNullorEmpty(phone)) {
            return CommonUtils.toast(R.string.login_account_hint)
        }

        if (CommonUtils.isNullorEmpty(code)) {
            return CommonUtils.toast(R.string.login_code_hint)
        }

        // The error callback only logs the message and error code at debug level.
        launchUI(block = {
            mApi.updateUserPhone(mapOf("phone" to RsaUtils.instance.encrypt(phone), "code" to RsaUtils.instance.encrypt(code)))
        }, error = {msg, errorCode ->
            LogUtils.d("msg=$msg code=$errorCode")
        }, liveData = bindLiveData)
    }

}
