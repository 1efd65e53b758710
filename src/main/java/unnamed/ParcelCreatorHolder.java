/*
 * Parcelable creator for ErrorMessage: it builds one from a parcel through the two-argument
 * constructor, with null as the second argument, and creates typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorHolder implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ErrorMessage(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ErrorMessage[i];
    }
}
