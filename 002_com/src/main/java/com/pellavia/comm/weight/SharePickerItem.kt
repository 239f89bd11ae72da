package com.pellavia.comm.weight

import androidx.annotation.DrawableRes

/**
 * 分享面板的一项：点击时以其位置回调 onShare
 */
class SharePickerItem(@DrawableRes val icon: Int, val title: String, val onShare: ((Int) -> Unit)?)
