package com.pellavia.comm.base

/**
 * 沉浸式状态栏：immersionBarEnabled 为 true 时，页面可见就调用 initImmersionBar
 */
interface ImmersionBarCallbacks {
    fun initImmersionBar()

    /**
     * Checked on each visible resume; false skips initImmersionBar.
     */
    fun immersionBarEnabled(): Boolean
}
