/*
 * Parameterless function object whose every invocation constructs a fresh ImageOrVideoAdapter.
 */
package com.pellavia.www.company.sczszx.mine.ui

/** 创建图片或者视频的 Adapter. */
object CreateImageOrVideoAdapter :
            () -> ImageOrVideoAdapter {
    override fun invoke() = ImageOrVideoAdapter()
}
