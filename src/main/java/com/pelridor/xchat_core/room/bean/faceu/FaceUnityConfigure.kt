/*
 * Holds beauty, face-shape, filter and sticker settings and carries them across Android Parcels by
 * hand. writeToParcel writes the ten fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so adding or reordering a field means changing both sides
 * together.
 */
package com.pelridor.xchat_core.room.bean.faceu

import android.os.Parcel
import android.os.Parcelable
import com.pelridor.xchat_core.home.StickerInfo

/**
 * 美颜美型配置
 */
data class FaceUnityConfigure(
    var colorIntensity: Double = 0.15,
    var blurIntensity: Double = 0.7,
    var cheekThinningIntensity: Double = 0.5,
    var eyeEnlargingIntensity: Double = 0.4,
    var filterName: String = "origin",
    var filterIntensity: Double = 0.5,
    var filterPosition: Int = 0,
    var stickerInfo: StickerInfo? = null,
    var stickerPosition: Int = 0,
    var stickerBundlePath: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceUnityConfigure> = Creator()
    }

    class Creator : Parcelable.Creator<FaceUnityConfigure> {
        override fun createFromParcel(parcel: Parcel): FaceUnityConfigure {
            // The `!!` on filterName relies on writeToParcel always writing a non-null string
            // there. A parcel holding null at that position throws here.
            return FaceUnityConfigure(
                colorIntensity = parcel.readDouble(),
                blurIntensity = parcel.readDouble(),
                cheekThinningIntensity = parcel.readDouble(),
                eyeEnlargingIntensity = parcel.readDouble(),
                filterName = parcel.readString()!!,
                filterIntensity = parcel.readDouble(),
                filterPosition = parcel.readInt(),
                stickerInfo = parcel.readParcelable(FaceUnityConfigure::class.java.classLoader),
                stickerPosition = parcel.readInt(),
                stickerBundlePath = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FaceUnityConfigure?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(colorIntensity)
        dest.writeDouble(blurIntensity)
        dest.writeDouble(cheekThinningIntensity)
        dest.writeDouble(eyeEnlargingIntensity)
        dest.writeString(filterName)
        dest.writeDouble(filterIntensity)
        dest.writeInt(filterPosition)
        // stickerInfo may be null. writeParcelable records null, and readParcelable then returns
        // null for it.
        dest.writeParcelable(stickerInfo, flags)
        dest.writeInt(stickerPosition)
        dest.writeString(stickerBundlePath)
    }

    override fun describeContents(): Int {
        return 0
    }
}
