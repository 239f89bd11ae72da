/*
 * Hands the program id and path to WeChatHelper.openWeChatProgramGo when invoked.
 */
package com.pellavia.comm.utils


class WeChatProgramAction(private val programId: String, private val path: String) : () -> Unit {

    override fun invoke() {
        WeChatHelper.openWeChatProgramGo(programId, path)
    }

}
