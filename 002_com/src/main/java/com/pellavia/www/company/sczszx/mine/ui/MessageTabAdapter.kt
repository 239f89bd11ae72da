/*
 * Supplies the tab titles for a MagicIndicator CommonNavigator, creating one SimplePagerTitleView
 * per string resource in titles, sized by textSize and coloured from the skin. Clicking a tab
 * passes its index to onClick.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.content.Context
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.sczszx.mine.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 消息分类标签：点击第几个标签交给 onClick
 */
class MessageTabAdapter(
    private val textSize: Float,
    private val titles: ArrayList<Int>,
    private val onClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int) = SimplePagerTitleView(context).apply {
        setText(titles[index])
        // The qualified this selects the adapter's field, because the title view has its own
        // textSize property.
        textSize = this@MessageTabAdapter.textSize
        setNormalColor(SkinHelper.getColor(R.color.text_color))
        setSelectedColor(SkinHelper.getColor(R.color.theme_color))
        setOnClickListener { onClick(index) }
    }
}
