/*
 * Makes the entranceShow flag parcelable by hand: writeToParcel stores it as one int, 1 or 0, and
 * CREATOR rebuilds it, treating any nonzero int as true.
 */
package com.pelridor.xchat_core.bean

import android.os.Parcel
import android.os.Parcelable

data class NotStarNowResp(
    val entranceShow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (entranceShow) 1 else 0)
    }

    class Creator : Parcelable.Creator<NotStarNowResp> {
        override fun createFromParcel(source: Parcel): NotStarNowResp = NotStarNowResp(source.readInt() != 0)

        override fun newArray(size: Int): Array<NotStarNowResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotStarNowResp> = Creator()
    }
}
