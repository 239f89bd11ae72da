/*
 * Shares straight to one platform without showing a dialog: Platform.typeOf maps the index to a
 * Platform, and the text fields are wrapped in a ShareEntity for the interface's share proxy.
 */
package com.pellavia.comm.utils

class ShareAction(private val index: Int, private val content: String, private val title: String, private val titleImageUrl: String, private val url: String, private val androidInterface: AndroidInterface) : (() -> Unit) {

    override fun invoke() {
        val platform = Platform.typeOf(index)
        val shareEntity = ShareEntity(
                content = content,
                title = title,
                titleImageUrl = titleImageUrl,
                url = url
        )
        androidInterface.mShareProxy.share(shareEntity, platform)
    }

}
