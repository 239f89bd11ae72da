/*
 * A no-argument callback that posts a comment event carrying the item id as a string and the
 * comment text.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.utils.EventPoster

class SendCommentCallback(val id: Int, private val content: String) : () -> Unit {
    override fun invoke() {
        EventPoster.post("comment", id.toString(), content = content)
    }
}
