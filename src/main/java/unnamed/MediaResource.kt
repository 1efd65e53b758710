/*
 * Parcels a nullable Parcelable resource together with its MIME type string.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.facebook.FacebookSdk

class MediaResource : Parcelable {

    val resource: Parcelable?
    val mimeType: String?

    private constructor(source: Parcel) {
        // Fields are read in the order writeToParcel writes them, MIME type first and then the
        // resource, which is loaded with the application context's class loader.
        mimeType = source.readString()
        resource = source.readParcelable(FacebookSdk.getApplicationContext().classLoader)
    }

    override fun describeContents(): Int = 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeParcelable(resource, flags)
    }

    constructor(media: Parcelable?, mimeType: String?) {
        this.mimeType = mimeType
        resource = media
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<MediaResource> = ParcelableCreator2(25) as Parcelable.Creator<MediaResource>
    }
}
