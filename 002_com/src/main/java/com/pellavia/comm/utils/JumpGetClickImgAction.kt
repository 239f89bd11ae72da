/*
 * Opens a full-screen preview of images whose URLs arrive joined by ",,,", starting at the given
 * index.
 */
package com.pellavia.comm.utils

import com.huantansheng.easyphotos.models.album.entity.Photo

class JumpGetClickImgAction(
    private val urls: String,
    private val index: String,
    private val androidInterface: AndroidInterface
) : () -> Unit {

    override fun invoke() {
        // A non-numeric index throws NumberFormatException, which is caught and printed, so no
        // preview opens.
        try {
            val photoUrls = urls.split(",,,")
            val currentIndex = Integer.parseInt(index)
            MediaPicker.preview(androidInterface.activity,
                ArrayList(photoUrls.map { Photo(it) }), currentIndex, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
