package com.pellavia.comm.utils

/**
 * Stand-in for opening a WeChat mini program (an outside app's service): it records each one asked
 * for in [opened].
 */
object WeChatHelper {

    val opened = mutableListOf<String>()

    fun openWeChatProgramGo(programId: String, path: String) {
        opened += "$programId$path"
    }
}
