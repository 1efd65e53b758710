package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The Parcelable.Creator behind LanguageItem.CREATOR: reads with LanguageItem's Parcel constructor. */
class LanguageItemCreator : Parcelable.Creator<LanguageItem> {
    override fun createFromParcel(parcel: Parcel): LanguageItem = LanguageItem(parcel)

    override fun newArray(size: Int): Array<LanguageItem?> = arrayOfNulls(size)
}
