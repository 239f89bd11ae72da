/*
 * Shows 56dp thumbnails for a list of Uris, which are images or videos depending on isImage. For
 * videos on Android 10 and later, it first tries a bitmap thumbnail from CommonUtils and draws it
 * directly. Otherwise, or when that returns null, it loads the Uri through Fresco with a resized
 * request.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.view.isVisible
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.sczszx.mine.databinding.ItemImageBinding
import com.pellavia.comm.utils.CommonUtils

class ImageOrVideoAdapter : BaseBindingAdapter<Uri, ItemImageBinding>() {

    /**
     * This flag covers every row, so one list holds only images or only videos, and a change shows
     * up only on rows bound again.
     */
    var isImage = true

    override fun convert(holder: BindingViewHolder<ItemImageBinding>, item: Uri) {
        holder.binding.apply {
            playIcon.isVisible = !isImage
            if (!isImage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap = CommonUtils.getVideoThumbnailBitmap(
                    item,
                    context,
                    CommonUtils.dp2px(56f),
                    CommonUtils.dp2px(56f)
                )
                bitmap?.let {
                    imageIv.hierarchy.setImage(BitmapDrawable(imageIv.resources, it), 1f, false)
                    // Returning here skips the Fresco request below, so the bitmap just drawn is
                    // not replaced by a controller load.
                    return
                }
            }
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(item)
                .setResizeOptions(ResizeOptions(CommonUtils.dp2px(56f), CommonUtils.dp2px(56f)))
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imageIv.controller)
                .build()
            imageIv.controller = controller
        }
    }
}
