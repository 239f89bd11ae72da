/*
 * Wraps the EasyPhotos library to open the camera, an album picker or a photo previewer from a
 * host passed in as an untyped value. Each entry point picks a builder by host type, returns
 * quietly if the host is none of the four supported kinds, sets the file provider authority and
 * starts the builder with a listener that forwards results to optional lambdas. A preview download
 * goes through a storage permission request, then fetches the image with OkHttp on a single
 * background thread, decodes it and saves it to the album as JPEG.
 */
package com.pellavia.comm.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.huantansheng.easyphotos.PhotoBuilders
import com.huantansheng.easyphotos.callback.AlbumResultListener
import com.huantansheng.easyphotos.callback.PreviewListener
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pellavia.comm.http.OkHttpHolder
import okhttp3.Request
import java.io.File

/**
 * Description:
 *      MediaPicker的使用
 */
object MediaPicker {
	/**
	 * 拍照
	 */
	fun camera(context: Any, onCancel: (() -> Unit)? = null, onResult: ((Photo) -> Unit)? = null) {
		// Each branch smart-casts the host, so the matching createCamera overload is chosen at
		// compile time; any other host gives null.
		val builder = when (context) {
			is FragmentActivity -> PhotoBuilders.createCamera(context, false)
			is Activity -> PhotoBuilders.createCamera(context, false)
			is Fragment -> PhotoBuilders.createCamera(context, false)
			is android.app.Fragment -> PhotoBuilders.createCamera(context, false)
			else -> null
		}
		if (null == builder) return
		builder.setFileProviderAuthority(CommonUtils.getAuthority())
		builder.start(CameraCallback(onResult, onCancel))
	}

	/**
	 * 选择器
	 */
	fun picker(
		context: Any,
		type: PickerType = PickerType.IMAGE,
		isShowCamera: Boolean = true,
		maxCount: Int = 9,
		onCancel: (() -> Unit)? = null,
		onResult: ((ArrayList<Photo>) -> Unit)? = null
	) {
		val builder = when (context) {
			is FragmentActivity -> PhotoBuilders.createAlbum(context, isShowCamera, false)
			is Activity -> PhotoBuilders.createAlbum(context, isShowCamera, false)
			is Fragment -> PhotoBuilders.createAlbum(context, isShowCamera, false)
			is android.app.Fragment -> PhotoBuilders.createAlbum(context, isShowCamera, false)
			else -> null
		}
		if (null == builder) return
		builder.setFileProviderAuthority(CommonUtils.getAuthority())
		// IMAGE changes nothing here; VIDEO turns video on and filters to video only, while
		// IMAGE_VIDEO turns video on without a filter.
		when {
			type == PickerType.VIDEO -> {
				builder.setVideo(true)
				builder.filter("video")
			}
			type == PickerType.IMAGE_VIDEO -> {
				builder.setVideo(true)
			}
		}
		builder.setCleanMenu(true)
		builder.setOriginalMenu(false, true, null)
		// The maxCount default of 9 applies when callers pass nothing.
		builder.setCount(maxCount)
		builder.start(AlbumCallback(onResult, onCancel))
	}

	fun preview(
		context: Any,
		photos: ArrayList<Photo>,
		currentIndex: Int = 0,
		showDownload: Boolean = false
	) {
		val builder = when (context) {
			is FragmentActivity -> PhotoBuilders.createPreview(
				context,
				photos,
				currentIndex,
				showDownload
			)
			is Activity -> PhotoBuilders.createPreview(context, photos, currentIndex, showDownload)
			is Fragment -> PhotoBuilders.createPreview(context, photos, currentIndex, showDownload)
			is android.app.Fragment -> PhotoBuilders.createPreview(
				context,
				photos,
				currentIndex,
				showDownload
			)
			else -> null
		}
		if (null == builder) return
		builder.setFileProviderAuthority(CommonUtils.getAuthority())
		builder.start(PreviewDownloadListener())
	}

	//拍照回调监听
	class CameraCallback(
		private val resultCallback: ((Photo) -> Unit)?,
		private val cancelCallback: (() -> Unit)?
	) : AlbumResultListener() {
		override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
			// Only the first photo of the result list is forwarded; the list is indexed without an
			// emptiness check.
			resultCallback?.invoke(photos[0])
		}

		override fun onCancel() {
			cancelCallback?.invoke()
		}
	}

	//选择回调监听
	class AlbumCallback(
		private val resultCallback: ((ArrayList<Photo>) -> Unit)?,
		private val cancelCallback: (() -> Unit)?
	) : AlbumResultListener() {
		override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
			resultCallback?.invoke(photos)
		}

		override fun onCancel() {
			cancelCallback?.invoke()
		}

	}

	//预览和下载监听
	class PreviewDownloadListener : PreviewListener() {
		override fun onDownload(photo: Photo?) {
			photo?.let {
				// The permission request is made against the current top activity, and the save
				// task is queued from the lambda passed to launch.
				PermissionProxy(ActivityUtils.getTopActivity(), PermissionType.STORAGE).launch {
					ThreadUtils.executeBySingle(SaveToAlbumTask(it))
				}
			}
		}

		class SaveToAlbumTask(private val photo: Photo) : ThreadUtils.SimpleTask<File?>() {
			override fun doInBackground(): File? {
				// photo.path is used as a download URL, and execute() blocks, which is why this
				// runs in doInBackground.
				val request: Request = Request.Builder().url(photo.path).build()
				val responseBody =
					OkHttpHolder.getInstance().okHttpClient.newCall(request)
						.execute().body
				// A null body gives null, which onSuccess reports as a failure; use() closes the
				// body once the stream is decoded.
				return if (CommonUtils.isNotNull(responseBody)) {
					ImageUtils.save2Album(
						responseBody!!.use { body -> BitmapFactory.decodeStream(body.byteStream()) },
						Bitmap.CompressFormat.JPEG
					)
				} else {
					null
				}
			}

			override fun onSuccess(result: File?) {
				// The result is shown as a toast, with the message chosen by whether a file came
				// back.
				CommonUtils.toast(if (CommonUtils.isNull(result)) "保存失败" else "保存成功")
			}
		}
	}
}
