/*
 * A concrete extension that adds no fields to the base. Its parcel creator builds instances
 * through the parcel constructor, which reads the base layout. The implicit base constructor runs
 * first and takes fresh snapshots before the parcel data replaces them.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class DefaultEventExtension extends BaseEventExtension {

    public static final Parcelable.Creator<DefaultEventExtension> CREATOR = new Parcelable.Creator<DefaultEventExtension>() {
        @Override
        public DefaultEventExtension createFromParcel(Parcel source) {
            return new DefaultEventExtension(source);
        }

        @Override
        public DefaultEventExtension[] newArray(int size) {
            return new DefaultEventExtension[size];
        }
    };

    public DefaultEventExtension(Parcel in) {
        // Reads the fields in the order the base writeToParcel writes them, which the override
        // below keeps unchanged.
        super.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Map<String, Object> toMap() {
        return super.toMap();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
