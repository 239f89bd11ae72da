/*
 * Builds one spannable string: each tag is padded with spaces and painted in the skin's white on
 * the theme color. A plain space follows each tag, and the content comes after the last one.
 */
package com.pellavia.comm.weight.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper

/**
 * 标题前带标签（如“独家”“视频”）的文字
 */
class TagTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setMultiTagAndContent(tags: List<String>, content: String) {
        val text = SpannableStringBuilder()
        tags.forEach {
            val start = text.length
            // E.g. one tag A and content T give " A  T", with the colors only over " A ".
            text.append(" $it ")
            // EXCLUSIVE_EXCLUSIVE keeps the colors from spreading onto text appended right after
            // the tag.
            text.setSpan(BackgroundColorSpan(SkinHelper.getColor(R.color.theme_color)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(SkinHelper.getColor(R.color.white)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append(" ")
        }
        // With no tags, the text is just the content.
        setText(text.append(content))
    }
}
