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

    // Only a marker value is written; the fields are not parcelled.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)

        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftCpInfo> {
            override fun createFromParcel(source: Parcel): GiftCpInfo {
                // Every field of the rebuilt object keeps its default: grades 0, percent 0f,
                // references null.
                val giftCpInfo = GiftCpInfo().apply { }
                with(source) {

                    // Consumes the single marker int that writeToParcel wrote, so the parcel
                    // position stays in step. Adding fields means writing and reading them in the
                    // same order here.
                    readInt()
                }
                return giftCpInfo
            }

            override fun newArray(size: Int): Array<GiftCpInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
