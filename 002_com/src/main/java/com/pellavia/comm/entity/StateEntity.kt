/*
 * Mutable holder of a request's status, error details and result page.
 */
package com.pellavia.comm.entity

/**
 * 请求状态：stateCode 取下面的常量
 */
class StateEntity {
    /**
     * Starts at 0, which matches none of the constants.
     */
    var stateCode: Int = 0
    var errorMsg: String = ""
    var errorCode: Int = 0
    var page: List<*> = emptyList<Any>()

    companion object {
        const val LOADING = 1
        const val SUCCESS = 2
        const val ERROR = 3
        /** 分页请求的第一页没有数据 */
        const val EMPTY = 4
    }
}
