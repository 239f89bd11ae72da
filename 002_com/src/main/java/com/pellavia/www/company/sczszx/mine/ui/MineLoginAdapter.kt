/*
 * Shows login-option icons in a list, where each item is a drawable resource id, and maps those
 * ids back to a third-party platform.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.Platform
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ItemMineLoginBinding

class MineLoginAdapter : BaseBindingAdapter<Int, ItemMineLoginBinding>() {

    /**
     * 展示item图标
     */
    override fun convert(
        holder: BindingViewHolder<ItemMineLoginBinding>,
        item: Int
    ) {
        // The id is resolved through SkinHelper rather than set directly on the view.
        holder.binding.ivIcon.setImageDrawable(
            SkinHelper.getDrawable(
                item
            )
        )
    }

    companion object {
        /**
         * 图标对应的第三方登录平台，手机号登录为空
         */
        fun platformOf(icon: Int): Platform? = when (icon) {
            // Only these three drawables map to a platform, and any other id gives null.
            R.drawable.ic_mine_wechat -> Platform.WECHAT
            R.drawable.ic_mine_qq -> Platform.QQ
            R.drawable.ic_mine_weibo -> Platform.SINA
            else -> null
        }
    }
}
