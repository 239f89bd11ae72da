/*
 * Platform-login success callback that ignores the platform and hands the AuthLoginEntity to
 * mModel.authLogin on the activity.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.utils.Platform

internal class AuthLoginHandler(private val activity: LoginActivity) :
    Function2<Platform, AuthLoginEntity, Unit> {
    override fun invoke(platform: Platform, data: AuthLoginEntity) {
        activity.mModel.authLogin(data)
    }

}
