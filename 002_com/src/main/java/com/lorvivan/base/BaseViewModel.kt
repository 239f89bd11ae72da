/*
 * Base ViewModel that publishes the page's loading state: subclasses call updateLoadingType, and
 * pages observe loadingLiveData to switch their loading view.
 */
package com.lorvivan.base

import androidx.lifecycle.ViewModel
import com.zjonline.mvp.utils.CheckThreadLiveData

/**
 * 带加载状态的 ViewModel
 */
open class BaseViewModel : ViewModel() {
    val loadingLiveData: CheckThreadLiveData<LoadingType> = CheckThreadLiveData<LoadingType>()

    fun updateLoadingType(type: LoadingType) {
        loadingLiveData.setValue(type)
    }
}
