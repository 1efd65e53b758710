package com.pelridor.xchat_core.room.bean

import android.os.Parcel
import android.os.Parcelable

class GiftPagerSelectorInfo() : Parcelable {
    var userLevelVO: UserExperInfo? = null
    var userCpListMaxGrade = 0
    var userCpProcessVO: GiftCpInfo? = null

    // Only a marker value is written; the fields are not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)

        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftPagerSelectorInfo> {
            override fun createFromParcel(source: Parcel): GiftPagerSelectorInfo {
                // The rebuilt object has userLevelVO and userCpProcessVO null and
                // userCpListMaxGrade 0.
                val giftPagerSelectorInfo = GiftPagerSelectorInfo().apply { }
                with(source) {

                    // Reads back the one marker int written by writeToParcel. Any field added
                    // later must be written and read in matching order.
                    readInt()
                }
                return giftPagerSelectorInfo
            }

            override fun newArray(size: Int): Array<GiftPagerSelectorInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
