/*
 * Builds Retrofit services on one shared OkHttpClient. The client adds a token header taken from
 * the stored login, and a converter wrapped around Gson checks every BaseResponse code. The token
 * is read again for each request, so logging in or out takes effect without rebuilding any client.
 */
package com.pellavia.comm.http

import com.blankj.utilcode.util.Utils
import com.pellavia.comm.R
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.manager.UserManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * 接口请求：返回 code 不是成功的 BaseResponse 抛出 ApiException
 */
object HttpClient {

    /**
     * 服务器地址：系统属性 api.baseUrl，没有时取资源 api_base_url
     */
    val baseUrl: String
        get() = System.getProperty("api.baseUrl") ?: Utils.getApp().getString(R.string.api_base_url)

    /**
     * Created once and shared by all services from create; it allows 10 s to connect and 20 s to
     * read.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            // 登录后带上登录凭证
            .addInterceptor { chain ->
                val token = UserManager.loginInfo.token
                chain.proceed(
                    if (token.isNullOrEmpty()) chain.request()
                    else chain.request().newBuilder().header("token", token).build()
                )
            }
            .build()
    }

    /**
     * Builds a new Retrofit on every call and reads baseUrl each time, so a changed api.baseUrl
     * property applies to services created after the change.
     */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(ResponseConverterFactory(GsonConverterFactory.create()))
        .build()
        .create(service)

    private class ResponseConverterFactory(private val gson: Converter.Factory) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            val converter = gson.responseBodyConverter(type, annotations, retrofit) ?: return null
            return Converter<ResponseBody, Any?> { body ->
                converter.convert(body).also {
                    // Only BaseResponse bodies are checked. For example, code 401 with a null msg
                    // throws ApiException(401, ""). Other body types pass through unchanged.
                    if (it is BaseResponse<*> && it.code != BaseResponse.SUCCESS) {
                        throw ApiException(it.code, it.msg ?: "")
                    }
                }
            }
        }
    }
}

/**
 * Extends IOException, so a suspend call throws it like a network failure, and one catch of
 * IOException covers both.
 */
class ApiException(val code: Int, message: String) : IOException(message)
