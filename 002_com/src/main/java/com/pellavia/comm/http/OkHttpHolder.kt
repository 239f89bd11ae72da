/*
 * Lazily created singleton holding one plain OkHttpClient, with no token interceptor and the same
 * timeouts as HttpClient.
 */
package com.pellavia.comm.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 下载等直接请求用的 OkHttpClient
 */
class OkHttpHolder private constructor() {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    companion object {
        // by lazy makes the first creation synchronized.
        private val single by lazy { OkHttpHolder() }

        @JvmStatic
        fun getInstance(): OkHttpHolder = single
    }
}
