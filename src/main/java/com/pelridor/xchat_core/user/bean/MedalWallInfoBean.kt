/*
 * Carries one medal-wall entry that Android can pass between components as a Parcelable. Each
 * property is a mutable var with a default, so an empty instance can be built and filled later.
 * writeToParcel flattens the properties in constructor order, and CREATOR rebuilds an instance by
 * reading them back in that same order.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Plain class, not a data class, so two instances with equal values are still unequal unless they
 * are the same object.
 */
class MedalWallInfoBean(var completeNum: Float = 0.0f,
                        var minNum: Float = 0.0f,
                        var currentNum: Float = 0.0f,
                        var medalId: Int = 0,
                        var expirationTime: Long = 0,
                        var creatTime: Long = 0,
                        var medalName: String? = null,
                        var status: Boolean = false,
                        var have: Boolean = false,
                        var url: String? = null,
                        var desc: String? = null,
                        var vggUrl: String? = null,
                        var configTaskId: String? = null) : Parcelable {
    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel exactly; swapping two writes of
     * the same type would silently swap their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(this.completeNum)
        dest.writeFloat(this.minNum)
        dest.writeFloat(this.currentNum)
        dest.writeInt(this.medalId)
        dest.writeLong(this.expirationTime)
        dest.writeLong(this.creatTime)
        dest.writeString(this.medalName)
        // Booleans are stored as ints, so true becomes 1 and false becomes 0.
        dest.writeInt(if (this.status) 1 else 0)
        dest.writeInt(if (this.have) 1 else 0)
        dest.writeString(this.url)
        dest.writeString(this.desc)
        dest.writeString(this.vggUrl)
        dest.writeString(this.configTaskId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedalWallInfoBean> {
            // Reads run in constructor-argument order; any nonzero int is read back as true, so 1
            // gives status true and 0 gives false.
            override fun createFromParcel(source: Parcel): MedalWallInfoBean = MedalWallInfoBean(source.readFloat(), source.readFloat(), source.readFloat(), source.readInt(), source.readLong(), source.readLong(), source.readString(), source.readInt() != 0, source.readInt() != 0, source.readString(), source.readString(), source.readString(), source.readString())
            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<MedalWallInfoBean?> = arrayOfNulls(size)
        }
    }
}
