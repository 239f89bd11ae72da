/*
 * Binds each entry of FontSize.all to a row that shows its title and a skinned marker icon. The
 * entry that matches the size saved in UserManager gets ic_yuan_1, and every other entry gets
 * ic_yuan.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.pellavia.comm.FontSize
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ItemFontSizeBinding
import com.pellavia.comm.manager.UserManager

class FontSizeAdapter : BaseBindingAdapter<FontSize, ItemFontSizeBinding>(FontSize.all) {

    override fun convert(holder: BindingViewHolder<ItemFontSizeBinding>, item: FontSize) {
        holder.binding.apply {
            title.text = item.title
            icon.setImageDrawable(
                SkinHelper.getDrawable(
                    if (item == FontSize.valueOf(
                            UserManager.fontSize
                        )
                    ) R.drawable.ic_yuan_1 else R.drawable.ic_yuan
                )
            )
        }
    }
}
