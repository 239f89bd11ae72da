/*
 * Lets the web page ask for one image, picked from the album (type 1) or taken with the camera
 * (type 2), and returns it to a named JS callback. Both paths end in onResult, reached through
 * PickedPhotosHandler or CapturedPhotoHandler. onResult reads the file on a background thread,
 * wraps it as a base64 data URI and calls back on success.
 */
package com.pellavia.comm.utils

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils
import com.huantansheng.easyphotos.models.album.entity.Photo

class GetImageAction(
    private val type: Int,
    private val androidInterface: AndroidInterface,
    private val callback: String
) : () -> Unit {

    override fun invoke() {
        // Any type other than 1 or 2 does nothing, so no picker opens and no callback fires.
        when (type) {
            1 -> {
                MediaPicker.picker(
                    androidInterface.activity,
                    maxCount = 1,
                    onResult = PickedPhotosHandler(androidInterface, callback)
                )
            }
            2 -> {
                MediaPicker.camera(
                    androidInterface.activity,
                    onResult = CapturedPhotoHandler(androidInterface, callback)
                )
            }
        }
    }

    companion object {
        // Encodes the chosen photo as a base64 data URI off the main thread and hands it to the JS callback
        fun onResult(androidInterface: AndroidInterface, callback: String, photo: Photo) {
            // The loading indicator is dismissed once the read succeeds or fails.
            LoadingHelper.showLoading(androidInterface.activity)
            // executeBySingle runs the file read on a single worker thread, while SimpleTask
            // delivers onSuccess and onFail on the main thread, where the dialog can be dismissed.
            ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<String>() {
                override fun doInBackground(): String {
                    return "data:image/png;base64," + EncodeUtils.base64Encode2String(
                        FileIOUtils.readFile2BytesByStream(
                            UriUtils.uri2File(photo.uri)
                        )
                    )
                }

                override fun onSuccess(result: String) {
                    androidInterface.callJs(callback, result)
                    LoadingHelper.dismissLoading(androidInterface.activity)
                }

                // On failure the JS callback is never called, so the page receives no result.
                override fun onFail(t: Throwable?) {
                    super.onFail(t)
                    LoadingHelper.dismissLoading(androidInterface.activity)
                }
            })
        }
    }
}
