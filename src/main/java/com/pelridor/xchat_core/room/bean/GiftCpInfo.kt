/*
 * Carries CP grade and medal data across Android Parcels. writeToParcel writes a leading int
 * marker and then every field in a fixed order, and CREATOR.createFromParcel builds a fresh
 * instance by reading that same order back. The three nested objects go through writeParcelable
 * and readParcelable, so their types must be Parcelable and are loaded with their own class
 * loaders. Adding, removing or reordering a field means changing both methods in the same way, or
 * every later read picks up the wrong bytes.
 */
package com.pelridor.xchat_core.room.bean

import android.os.Parcel
import android.os.Parcelable
import com.pelridor.xchat_core.user.bean.CpMedalInfo
import com.pelridor.xchat_core.user.bean.CpUser

class GiftCpInfo : Parcelable {
    var cpCanReachGrade = 0
    var cpCanReachNextGrade = 0
    var cpDistanceNextGradeValue: Long = 0
    var cpDistanceNextGradePercent: Float = 0f
    var cpId: String? = null
    var cpUserVO: CpUser? = null
    var cpCanReachMedal: CpMedalInfo? = null
    var cpCanReachNextMedal: CpMedalInfo? = null

    // A marker value, then the fields.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The reader skips this value without checking it, but it must still be written so
            // that the following reads stay aligned.
            writeInt(1)
            writeInt(cpCanReachGrade)
            writeInt(cpCanReachNextGrade)
            writeLong(cpDistanceNextGradeValue)
            writeFloat(cpDistanceNextGradePercent)
            writeString(cpId)
            // A null nested object is written as null by writeParcelable and comes back as null
            // from readParcelable.
            writeParcelable(cpUserVO, flags)
            writeParcelable(cpCanReachMedal, flags)
            writeParcelable(cpCanReachNextMedal, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftCpInfo> {
            override fun createFromParcel(source: Parcel): GiftCpInfo {
                val giftCpInfo = GiftCpInfo().apply { }
                with(source) {

                    // Reads the marker int and the fields in the order writeToParcel wrote them.
                    readInt()
                    giftCpInfo.cpCanReachGrade = readInt()
                    giftCpInfo.cpCanReachNextGrade = readInt()
                    giftCpInfo.cpDistanceNextGradeValue = readLong()
                    giftCpInfo.cpDistanceNextGradePercent = readFloat()
                    giftCpInfo.cpId = readString()
                    giftCpInfo.cpUserVO = readParcelable(CpUser::class.java.classLoader)
                    giftCpInfo.cpCanReachMedal = readParcelable(CpMedalInfo::class.java.classLoader)
                    giftCpInfo.cpCanReachNextMedal = readParcelable(CpMedalInfo::class.java.classLoader)
                }
                return giftCpInfo
            }

            // Returns an array filled with nulls, which Parcelable.Creator uses when it reads
            // typed arrays.
            override fun newArray(size: Int): Array<GiftCpInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
