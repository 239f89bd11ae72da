/*
 * Runs login requests through launchUI and publishes their results to LiveData for the UI.
 * Third-party and phone logins both deliver a LoginEntity to loginLiveData, while the code request
 * puts the whole response in getCodeLiveData. Phone numbers and codes pass through RsaUtils
 * encryption before they are sent. loginFinish then reads UserManager and signals finishLiveData.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.LoginEntity
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.base.BaseMineViewModel
import com.therouter.TheRouter

import com.pellavia.comm.utils.CommonUtils
import com.blankj.utilcode.util.LogUtils
import com.pellavia.comm.RsaUtils
import com.pellavia.comm.manager.UserManager

class LoginViewModel : BaseMineViewModel() {

    val getCodeLiveData = StateLiveData<BaseResponse<Any>>()

    val loginLiveData = StateLiveData<LoginEntity>()
    //完成
    val finishLiveData = UnPeekLiveData<Boolean>()

    fun authLogin(data: AuthLoginEntity) {
        launchUI({
            // Each !! throws if that profile field is null, so all five fields must be set before
            // calling.
            val map = mutableMapOf(
                "uid" to data.uid!!,
                "name" to data.name!!,
                "iconurl" to data.iconurl!!,
                "sex" to data.sex!!,
                "source" to data.source!!
            )
            // openId is optional and is only added when present.
            data.openId?.let {
                map["openId"] = it
            }
            // Only the response's data is kept, and a null data throws rather than being posted to
            // loginLiveData.
            mApi.authLogin(map).data!!
        }, loginLiveData, error = { msg, code ->
            LogUtils.d(msg, code)
        })
    }

    fun getCode(phone: String, imgCode: String? = null) {
        launchUI({
            val map = mutableMapOf("username" to RsaUtils.instance.encrypt(phone))
            // verCode is sent only when an image code is given.
            imgCode?.let { map["verCode"] = it }
            // The whole BaseResponse is returned, not just its data, so observers receive the full
            // response.
            mApi.getCode(map)
        }, getCodeLiveData)
    }

    fun loginFinish() {
        // Nothing happens unless the user is logged in. An auth_flag of 1 first opens the
        // edit-user-info route with BOOLEAN set to true, and any other flag goes straight to
        // finish.
        UserManager.isLogin.also { isLogin ->
            if (isLogin) {
                when (UserManager.loginInfo.auth_flag) {
                    1 -> {
                        TheRouter.build("/mine/editUserInfo/needLogin")
                            .withBoolean("BOOLEAN", true).navigation()
                    }
                }
                finishLiveData.postValue(true)
            }
        }

    }

    fun phoneLogin(phone: String, code: String) {

        CommonUtils.apply {
            // Empty input shows a hint toast and returns before any request is launched.
            if (isNullorEmpty(phone)) {
                toast(R.string.login_account_hint)
                return
            }

            if (isNullorEmpty(code)) {
                toast(R.string.login_code_hint)
                return
            }
        }
        launchUI({
            val map = mapOf(
                "username" to RsaUtils.instance.encrypt(phone),
                "password" to RsaUtils.instance.encrypt(code)
            )
            mApi.login(map).data!!
        }, loginLiveData, error = { msg, errorCode ->
            LogUtils.d("msg=$msg code=$errorCode")
        })
    }


}
