/*
 * Holds a room's audience notification switches, a master flag plus five specific ones, and passes
 * them between Android components as a Parcelable. allNoticeChanged pushes the master value down
 * to every switch, while checkAllNoticeOpenState rebuilds the master from the five, so a caller
 * that flips one switch should call it afterwards. The six flags are parcelled as ints in
 * declaration order, and Creator reads them back in that same order.
 */
package com.pelridor.xchat_core.room.bean.settings

import android.os.Parcel
import android.os.Parcelable

data class AudienceRoomConfig(
        var allNotice: Boolean = true,//全部消息推送
        var coinReturnNotice: Boolean = true,
        var giftAnnouncementNotice: Boolean = true,
        var roomEntryInformationNotice: Boolean = true,
        var giftEffectNotice: Boolean = true,
        var /**公屏消息 */
        publicScreenNewsNotice: Boolean = true
) : Parcelable {

    /**
     * 全部消息推送
     */
    fun allNoticeChanged(isOpenNotice: Boolean) {
        allNotice = isOpenNotice
        coinReturnNotice = isOpenNotice
        giftAnnouncementNotice = isOpenNotice
        roomEntryInformationNotice = isOpenNotice
        giftEffectNotice = isOpenNotice
        publicScreenNewsNotice = isOpenNotice
    }

    /**
     * 校验全部消息推送状态
     */
    fun checkAllNoticeOpenState() {
        // True only when all five are on; turning giftEffectNotice off, for example, makes
        // allNotice false.
        allNotice = coinReturnNotice && giftAnnouncementNotice && roomEntryInformationNotice && giftEffectNotice && publicScreenNewsNotice
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the reads in createFromParcel, and each boolean is
        // written as 1 or 0.
        parcel.writeInt(if (allNotice) 1 else 0)
        parcel.writeInt(if (coinReturnNotice) 1 else 0)
        parcel.writeInt(if (giftAnnouncementNotice) 1 else 0)
        parcel.writeInt(if (roomEntryInformationNotice) 1 else 0)
        parcel.writeInt(if (giftEffectNotice) 1 else 0)
        parcel.writeInt(if (publicScreenNewsNotice) 1 else 0)
    }

    class Creator : Parcelable.Creator<AudienceRoomConfig> {
        override fun createFromParcel(parcel: Parcel): AudienceRoomConfig {
            return AudienceRoomConfig(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudienceRoomConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudienceRoomConfig> = Creator()
    }
}
