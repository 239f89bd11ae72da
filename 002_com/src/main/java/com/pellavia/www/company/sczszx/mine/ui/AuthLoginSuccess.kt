/*
 * Callback for a successful third-party authorization; the platform argument is not used, and the
 * entity goes unchanged to the fragment's login model.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.entity.AuthLoginEntity
import com.pellavia.comm.utils.Platform

/**
 * 将第三方授权结果交给[MineFragment.mLoginModel]登录
 * @param fragment MineFragment
 */
internal class AuthLoginSuccess(private val fragment: MineFragment) :
    (Platform, AuthLoginEntity) -> Unit {
    override fun invoke(platform: Platform, data: AuthLoginEntity) {
        fragment.mLoginModel.authLogin(data)
    }
}
