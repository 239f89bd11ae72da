/*
 * Helpers for news rows: the first title picture as the icon, tag labels added as small TextViews,
 * and the comment page address.
 */
package com.pellavia.www.company.sczszx.news.utils

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.www.company.sczszx.news.R

object NewsUtils {

    /**
     * 列表图：第一张标题图，没有为空串
     */
    fun getIcon(titlePics: List<String>?): String = titlePics?.firstOrNull() ?: ""

    /**
     * 标签（如“置顶”“热点”）依次放进 layout，没有标签时隐藏它
     */
    fun addTags(layout: LinearLayout, tips: List<String>?, color: Int) {
        // Old labels are cleared first, so binding a reused row does not pile up tags.
        layout.removeAllViews()
        tips.orEmpty().forEach {
            layout.addView(TextView(layout.context).apply {
                text = it
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setPadding(0, 0, CommonUtils.dp2px(6f), 0)
            })
        }
        // Null and empty lists both hide the layout.
        layout.visibility = if (tips.isNullOrEmpty()) LinearLayout.GONE else LinearLayout.VISIBLE
    }
}

fun List<String>?.getIcon(): String = NewsUtils.getIcon(this)

/**
 * Works like NewsUtils.addTags, using the colour SkinHelper gives for text_gray_color.
 */
fun LinearLayout.addTags(tips: List<String>?) = NewsUtils.addTags(this, tips, SkinHelper.getColor(R.color.text_gray_color))

/**
 * 内容的评论页（网页）
 */
fun commentUrl(contentId: Int?): String =
    HttpClient.baseUrl + "smapp/comment/goComment?contentid=$contentId&siteid=163"
