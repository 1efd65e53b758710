/*
 * Parcelable creator that rebuilds SkinManager objects from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.ui.SkinManager;

public final class SkinManagerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SkinManager(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has length i, and every slot starts as null.
        return new SkinManager[i];
    }
}
