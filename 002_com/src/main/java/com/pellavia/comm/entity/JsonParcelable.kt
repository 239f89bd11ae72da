/*
 * Makes an entity Parcelable through JSON: writeToParcel writes the whole object as one Gson
 * string, and jsonCreator rebuilds it by its reified type.
 */
package com.pellavia.comm.entity

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils

/**
 * 经路由传递的实体：以 json 写入 Parcel
 */
abstract class JsonParcelable : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(GsonUtils.toJson(this))

    override fun describeContents() = 0
}

/**
 * Each subclass needs its own CREATOR, made from this with its own type.
 */
inline fun <reified T> jsonCreator() = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = GsonUtils.fromJson(source.readString(), T::class.java)

    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
