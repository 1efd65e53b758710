/*
 * Parcelable that carries one call id: writeToParcel writes only id, and ParcelCreator(14) reads
 * it back. The companion also holds two integer constants.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CallStartInfo(
    val id: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    companion object {
        const val LIMIT_CALL_COUNTRY = 1066
        const val INSUFFICIENT_BALANCE = 2104
        @JvmField
        val CREATOR: Parcelable.Creator<CallStartInfo> = ParcelCreator(14)
    }
}
