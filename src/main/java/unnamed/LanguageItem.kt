/*
 * Parcelable language entry holding a code, a name and a selected flag; creating instances from a
 * parcel is delegated to LanguageItemCreator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class LanguageItem(
    var languageCode: String? = "",
    var languageName: String? = "",
    var select: Boolean

): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; select travels as a byte, and
     * any non-zero value is read as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(languageName)
        parcel.writeByte(if (select) 1 else 0)
    }
    override fun describeContents(): Int  = 0

    override fun toString(): String {
        return "Language(languageCode='$languageCode', languageName='$languageName', select=$select)"
    }

    companion object CREATOR: Parcelable.Creator<LanguageItem> by LanguageItemCreator()
}
