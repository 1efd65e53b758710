/*
 * Bundles user level info, the maximum CP grade and a GiftCpInfo for Parcel transfer.
 * writeToParcel writes a marker int, then userLevelVO through Java serialization, then the grade,
 * and finally userCpProcessVO as a nested Parcelable. createFromParcel reads these back in the
 * same order. UserExperInfo must therefore be Serializable, and GiftCpInfo's own Parcel layout
 * sits inside this one, so a change to either class affects this one too.
 */
package com.pelridor.xchat_core.room.bean

import android.os.Parcel
import android.os.Parcelable

class GiftPagerSelectorInfo() : Parcelable {
    var userLevelVO: UserExperInfo? = null
    var userCpListMaxGrade = 0
    var userCpProcessVO: GiftCpInfo? = null

    // A marker value, then the level info, the max grade and the process info.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)
            writeSerializable(userLevelVO)
            writeInt(userCpListMaxGrade)
            writeParcelable(userCpProcessVO, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftPagerSelectorInfo> {
            override fun createFromParcel(source: Parcel): GiftPagerSelectorInfo {
                val giftPagerSelectorInfo = GiftPagerSelectorInfo().apply { }
                with(source) {

                    // Reads back the marker int and the fields in the order writeToParcel wrote
                    // them.
                    readInt()
                    // A null written by writeSerializable is read back as null, and the nullable
                    // cast lets it through.
                    giftPagerSelectorInfo.userLevelVO = readSerializable() as UserExperInfo?
                    giftPagerSelectorInfo.userCpListMaxGrade = readInt()
                    giftPagerSelectorInfo.userCpProcessVO = readParcelable(GiftCpInfo::class.java.classLoader)
                }
                return giftPagerSelectorInfo
            }

            override fun newArray(size: Int): Array<GiftPagerSelectorInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
