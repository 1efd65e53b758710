/*
 * Carries one quick-reply message and its id, and can be passed between Android components as a
 * Parcelable.
 */
package com.pelridor.xchat_core.nim.bean

import android.os.Parcel
import android.os.Parcelable

data class QuickReplyInfo(var msg: String = "", var id: Long = 0) : Parcelable {

    /**
     * Fields are written in the same order that createFromParcel reads them back: the message
     * first, then the id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "QuickReplyInfo(msg=$msg, id=$id)"
    }

    companion object CREATOR : Parcelable.Creator<QuickReplyInfo> {
        override fun createFromParcel(parcel: Parcel): QuickReplyInfo {
            // Reads in the write order; the message is asserted non-null, matching the non-null
            // msg property.
            return QuickReplyInfo(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<QuickReplyInfo?> {
            return arrayOfNulls(size)
        }
    }

}
