/*
 * Takes the first photo of the album selection, since the picker opens with maxCount 1, and passes
 * it to GetImageAction.onResult.
 */
package com.pellavia.comm.utils

import com.huantansheng.easyphotos.models.album.entity.Photo

class PickedPhotosHandler(
    private val androidInterface: AndroidInterface,
    private val callback: String
) : (ArrayList<Photo>) -> Unit {
    override fun invoke(photos: ArrayList<Photo>) {
        GetImageAction.onResult(androidInterface, callback, photos[0])
    }
}
