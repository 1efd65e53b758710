/*
 * Carries one interaction gift record across Android parcels: writeToParcel writes the id, the
 * gift and the name, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.pelridor.xchat_core.gift

import android.os.Parcel
import android.os.Parcelable

data class ItemInteractionGiftBean(
    val recordId: Long,
    var gift: GiftInfo?,
    val name: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readSerializable() as GiftInfo?, parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in the Parcel constructor, or fields come back
        // shifted.
        dest.run {
            writeLong(recordId)
            writeSerializable(gift)
            writeString(name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemInteractionGiftBean> {
        override fun createFromParcel(parcel: Parcel): ItemInteractionGiftBean {
            return ItemInteractionGiftBean(parcel)
        }

        override fun newArray(size: Int): Array<ItemInteractionGiftBean?> {
            return arrayOfNulls(size)
        }
    }

}
