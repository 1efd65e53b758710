/*
 * Reads fields in this order: three strings, a long, three ints, a boolean, an int, a long, two
 * ints, a boolean, a long and a nullable string. Changing the order on one side only shifts every
 * later field.
 */
package com.caltevio.mobile.room

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a [RoomFrameActivity.RoomData] back in the order writeToParcel wrote it, booleans as 1 or 0.
 */
class RoomDataCreator : Parcelable.Creator<RoomFrameActivity.RoomData> {

    override fun createFromParcel(source: Parcel): RoomFrameActivity.RoomData {
        // A null in any of the first three strings becomes "", while the last string may stay
        // null.
        return RoomFrameActivity.RoomData(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt(),
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readLong(),
            source.readString()
        )
    }

    override fun newArray(size: Int): Array<RoomFrameActivity.RoomData?> = arrayOfNulls(size)
}
