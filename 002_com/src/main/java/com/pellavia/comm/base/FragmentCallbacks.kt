package com.pellavia.comm.base

/**
 * Fragment 可见性与返回键回调，由 BarProxy 与 BackPressHandler 调用
 */
interface FragmentCallbacks {
    /**
     * Called on every visible resume; on the first one, lazyData runs before it.
     */
    fun onVisible()

    fun onInvisible()

    /**
     * 页面第一次可见时加载数据
     */
    fun lazyData()

    /**
     * true - 拦截返回键
     */
    fun onBackPressed(): Boolean
}
