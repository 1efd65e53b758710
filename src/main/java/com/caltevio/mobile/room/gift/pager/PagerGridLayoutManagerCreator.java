/*
 * Rebuilds PagerGridLayoutManager.SavedState objects from a Parcel and makes typed arrays of them
 * for Android's Parcelable machinery.
 */
package com.caltevio.mobile.room.gift.pager;

public final class PagerGridLayoutManagerCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel source) {
        return new PagerGridLayoutManager.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PagerGridLayoutManager.SavedState[size];
    }
}
