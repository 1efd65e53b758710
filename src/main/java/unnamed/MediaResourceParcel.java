/*
 * Parcelable that holds a MIME-type string and one nested Parcelable. writeToParcel writes them in
 * that order and the private constructor reads them back in the same order, so the two methods
 * must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaResourceParcel implements Parcelable {
    public static final Parcelable.Creator<MediaResourceParcel> CREATOR = new ParcelableCreator2(1);

    private final String mimeType;
    private final Parcelable resource;

    private MediaResourceParcel(Parcel parcel) {
        this.mimeType = parcel.readString();
        this.resource = parcel.readParcelable(com.facebook.accountkit.internal.a.a.a().getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 1, which is the Parcelable.CONTENTS_FILE_DESCRIPTOR bit.
        return 1;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public Parcelable getResource() {
        return this.resource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeParcelable(this.resource, flags);
    }

    public MediaResourceParcel(Parcel parcel, AccessTag tag) {
        // The AccessTag is ignored; this constructor only exposes the private Parcel reader.
        this(parcel);
    }
}
