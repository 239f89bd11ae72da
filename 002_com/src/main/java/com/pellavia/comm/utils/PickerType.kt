/*
 * Kinds of media a picker may offer: images, videos, or both.
 */
package com.pellavia.comm.utils

/**
 * 选择的媒体
 */
enum class PickerType {
    IMAGE, VIDEO, IMAGE_VIDEO
}
