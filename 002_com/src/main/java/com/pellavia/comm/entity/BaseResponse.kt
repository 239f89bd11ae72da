package com.pellavia.comm.entity

/**
 * 接口统一返回：code 为 SUCCESS 时成功，否则 msg 是错误信息
 */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T?) {
    companion object {
        /**
         * HttpClient's converter throws ApiException for any other code.
         */
        const val SUCCESS = 200
    }
}
