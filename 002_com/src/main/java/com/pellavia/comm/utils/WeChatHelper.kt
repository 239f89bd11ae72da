/*
 * Passes a program id and page path to the mini-program service unchanged.
 */
package com.pellavia.comm.utils

import stubs.services.MiniProgramService

/**
 * 打开微信小程序
 */
object WeChatHelper {

    fun openWeChatProgramGo(programId: String, path: String) {
        MiniProgramService.open(programId, path)
    }
}
