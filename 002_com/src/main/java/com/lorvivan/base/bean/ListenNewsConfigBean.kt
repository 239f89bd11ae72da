/*
 * Parcelable listen-news channel setting that is passed between components inside a Parcel.
 */
package com.lorvivan.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 听新闻频道配置：频道 id，是否默认选中
 */
class ListenNewsConfigBean(val channelId: String, val defaultSelected: Boolean) : Parcelable {

    /**
     * Fields are written as the string and then the int, and createFromParcel must read them in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        // The flag travels as 1 or 0; on reading, only 1 gives true.
        dest.writeInt(if (defaultSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ListenNewsConfigBean> {
        /**
         * A null channel string is read back as an empty string.
         */
        override fun createFromParcel(source: Parcel) = ListenNewsConfigBean(source.readString() ?: "", source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<ListenNewsConfigBean>(size)
    }
}
