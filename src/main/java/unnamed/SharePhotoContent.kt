/*
 * Carries a list of photos to share and writes them to a Parcel and reads them back. The parcel
 * constructor and writeToParcel handle the parent's fields first and then the photo array.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareMedia
import com.facebook.share.model.SharePhoto

/**
 * Share content holding a list of photos.
 */
class SharePhotoContent : ShareContent {
    /**
     * Gets the list of [SharePhoto]s to share.
     *
     * @return The photos.
     */
    val photos: List<SharePhoto?>

    internal constructor(parcel: Parcel) : super(parcel) {
        // A null array gives an empty list, and any element that is not a SharePhoto is dropped.
        photos = (parcel.readParcelableArray(
                ShareMedia::class.java!!.classLoader)
                ?.filterIsInstance<ShareMedia>()
                ?: emptyList())
                .filterIsInstance<SharePhoto>()
                .toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The photos follow the parent's fields, the same order in which the parcel constructor
        // reads them back.
        out.writeParcelableArray(photos.toTypedArray(), flags)
    }

    private constructor(builder: Builder) : super(builder) {
        photos = builder.photos.toList()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePhotoContent> = IndexedParcelableCreator(19)
    }
}
