/*
 * Parcelable holder for one nullable hashtag string. The parcel constructor reads back exactly the
 * single string that `writeToParcel` writes, so the two must stay in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ShareHashtag : Parcelable {

    val hashtag: String?

    constructor(parcel: Parcel) {
        hashtag = parcel.readString()
    }

    /**
     * Only code inside this class can build from a `ShareHashtagBuilder`, and the hashtag is
     * copied from it as is.
     */
    private constructor(builder: ShareHashtagBuilder) {
        hashtag = builder.hashtag
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hashtag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHashtag> = ParcelCreatorFactory(15)
    }
}
