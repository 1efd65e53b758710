/*
 * Wraps a list of longs as a Parcelable. writeToParcel writes the size as an int and then each
 * value as a long. CREATOR reads the same layout back into a new ArrayList, so the two must keep
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LongListParcel implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<LongListParcel> CREATOR = new Parcelable.Creator<LongListParcel>() {
        @Override
        public LongListParcel createFromParcel(Parcel parcel) {
            int readInt = parcel.readInt();
            ArrayList<Long> arrayList = new ArrayList<>(readInt);
            // The loop runs exactly readInt times, so a count of 0 yields an empty list.
            for (int i = 0; i != readInt; i++) {
                arrayList.add(Long.valueOf(parcel.readLong()));
            }
            return new LongListParcel(arrayList);
        }

        @Override
        public LongListParcel[] newArray(int size) {
            return new LongListParcel[size];
        }
    };
    @NotNull
    private final List<Long> list;

    public LongListParcel(List<Long> list) {
        // The list is kept by reference, and getList returns that same instance. Changes made
        // through it show up in what is later written.
        this.list = list;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @NotNull
    public final List<Long> getList() {
        return this.list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        List<Long> list = this.list;
        dest.writeInt(list.size());
        for (Long value : list) {
            // A null element throws NullPointerException here when it is unboxed.
            dest.writeLong(value.longValue());
        }
    }
}
