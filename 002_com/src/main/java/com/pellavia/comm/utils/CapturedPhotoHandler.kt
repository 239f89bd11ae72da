/*
 * Passes a camera-captured photo to GetImageAction.onResult, which encodes it and returns it to
 * the named JS callback.
 */
package com.pellavia.comm.utils

import com.huantansheng.easyphotos.models.album.entity.Photo

class CapturedPhotoHandler(
    private val androidInterface: AndroidInterface,
    private val callback: String
) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        GetImageAction.onResult(androidInterface, callback, photo)
    }
}
