/*
 * Parcelable pair of a fragment "who" string and a request code. writeToParcel writes the string
 * and then the int, and the Parcel constructor must read them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentRequestState implements Parcelable {
    public static final Parcelable.Creator<FragmentRequestState> CREATOR = new ParcelableCreator2(21);
    String mWho;
    int mRequestCode;

    public FragmentRequestState(Parcel parcel) {
        this.mWho = parcel.readString();
        this.mRequestCode = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mWho);
        dest.writeInt(this.mRequestCode);
    }

    public FragmentRequestState(String who, int requestCode) {
        this.mWho = who;
        this.mRequestCode = requestCode;
    }
}
