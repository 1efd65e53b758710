/*
 * Parcelable creator that rebuilds AccountKitError objects from a Parcel and allocates
 * AccountKitError arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.AccountKitError;

public final class AccountKitErrorCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new AccountKitError(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AccountKitError[size];
    }
}
