/*
 * Parcelable creator that rebuilds UpdateRequest objects from a Parcel and allocates typed
 * UpdateRequest arrays for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new UpdateRequest(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UpdateRequest[size];
    }
}
