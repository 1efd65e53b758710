/*
 * Acts as one Parcelable.Creator for many parcelable types, chosen by the integer type given at
 * construction. createFromParcel reads an instance of the chosen type and newArray allocates an
 * array of that same type, so both switches must map each tag to the same class. Tags 0 to 22 have
 * their own cases. Any other value, including negatives, falls to the last type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableShort;
import androidx.versionedparcelable.ParcelImpl;

import com.facebook.accountkit.ui.v;
import com.facebook.login.LoginClient;
import com.facebook.login.w;
import com.facebook.share.model.a;
import com.facebook.share.model.b;

import java.util.ArrayList;

public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Fixed for each creator. When adding a tag, update both switches together.
     */
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new LoginClient(parcel);
            case 1:
                // The boolean travels as an int. Only 1 reads as true, so 0 or any other value
                // gives false.
                return new ObservableBoolean(parcel.readInt() == 1);
            case 2:
                return new ObservableByte(parcel.readByte());
            case 3:
                // Chars and shorts are stored as ints and narrowed here. 65 becomes 'A', and 70000
                // as a short becomes 4464 because the high 16 bits are dropped.
                return new ObservableChar((char) parcel.readInt());
            case 4:
                return new ObservableDouble(parcel.readDouble());
            case 5:
                return new ObservableFloat(parcel.readFloat());
            case 6:
                return new ObservableInt(parcel.readInt());
            case 7:
                return new ObservableLong(parcel.readLong());
            case 8:
                return new ObservableShort((short) parcel.readInt());
            case 9:
                return new ParcelImpl(parcel);
            case 10:
                return new ViewSavedState(parcel, null);
            case 11:
                return new v(parcel);
            case 12:
                return new RestorableState(parcel, null);
            case 13:
                // The list is length-prefixed: a count followed by that many longs. A parcel
                // holding 2, 10, 20 yields the list [10, 20].
                int readInt = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before any long is read.
                ArrayList<Long> arrayList = new ArrayList<>(readInt);
                // The loop stops on equality rather than less-than; for the non-negative counts
                // that reach it, both behave the same.
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(Long.valueOf(parcel.readLong()));
                }
                return new LongListParcel(arrayList);
            case 14:
                return new ParceledData(parcel);
            case 15:
                return new Hashtag(parcel);
            case 16:
                return new QuoteParcelable(parcel);
            case 17:
                return new ParceledItem(parcel);
            case 18:
                return new a(parcel);
            case 19:
                return new SharePhotoContent(parcel);
            case 20:
                return new ParceledRecord(parcel);
            case 21:
                return new b(parcel);
            case 22:
                return new ParceledValue(parcel);
            // Any tag outside 0 to 22 reaches here, so a wrong tag reads the parcel as this type
            // instead of failing.
            default:
                return new w(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new LoginClient[size];
            case 1:
                return new ObservableBoolean[size];
            case 2:
                return new ObservableByte[size];
            case 3:
                return new ObservableChar[size];
            case 4:
                return new ObservableDouble[size];
            case 5:
                return new ObservableFloat[size];
            case 6:
                return new ObservableInt[size];
            case 7:
                return new ObservableLong[size];
            case 8:
                return new ObservableShort[size];
            case 9:
                return new ParcelImpl[size];
            case 10:
                return new ViewSavedState[size];
            case 11:
                return new v[size];
            case 12:
                return new RestorableState[size];
            case 13:
                return new LongListParcel[size];
            case 14:
                return new ParceledData[size];
            case 15:
                return new Hashtag[size];
            case 16:
                return new QuoteParcelable[size];
            case 17:
                return new ParceledItem[size];
            case 18:
                return new a[size];
            case 19:
                return new SharePhotoContent[size];
            case 20:
                return new ParceledRecord[size];
            case 21:
                return new b[size];
            case 22:
                return new ParceledValue[size];
            default:
                return new w[size];
        }
    }
}
