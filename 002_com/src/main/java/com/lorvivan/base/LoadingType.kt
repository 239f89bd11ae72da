/*
 * States a page's loading view can show, set through BaseViewModel.updateLoadingType.
 */
package com.lorvivan.base

/**
 * 页面加载状态
 */
enum class LoadingType {
    NONE, LOADING, EMPTY, NO_MORE, ERROR
}
