/*
 * Describes one picture attached to an entry: its url, layout type, picture count and pixel size.
 * Setters let it be built field by field before it is sent between components as a Parcel. The
 * Parcel constructor and writeToParcel move the seven fields in one fixed order: a long, an int,
 * two strings, then three ints. A new field needs the same position on both sides, or every later
 * read picks up the wrong value.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureListInfo implements Parcelable {

    private long id;
    /**
     * An int, unlike id, so the Parcel uses readInt and writeInt for it. Widening it means
     * changing both calls.
     */
    private int momentId;
    private String url;
    private String layoutType;
    private int picCount;
    private int picWidth;
    private int picHeight;

    /**
     * Lets an empty instance be made and then filled through the setters. Every number starts at 0
     * and each string at null.
     */
    public PictureListInfo() {
    }

    public PictureListInfo(Parcel in) {
        this.id = in.readLong();
        this.momentId = in.readInt();
        this.url = in.readString();
        this.layoutType = in.readString();
        this.picCount = in.readInt();
        this.picWidth = in.readInt();
        this.picHeight = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel. newArray only allocates an
     * array of the asked size filled with nulls.
     */
    public static final Creator<PictureListInfo> CREATOR = new Creator<PictureListInfo>() {
        @Override
        public PictureListInfo createFromParcel(Parcel in) {
            return new PictureListInfo(in);
        }

        @Override
        public PictureListInfo[] newArray(int size) {
            return new PictureListInfo[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public int getMomentId() {
        return momentId;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints all seven fields with the strings in quotes, so a null url shows as 'null'.
     */
    @Override
    public String toString() {
        return "PictureListInfo{" +
                "id=" + id +
                ", momentId=" + momentId +
                ", url='" + url + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", picCount=" + picCount +
                ", picWidth=" + picWidth +
                ", picHeight=" + picHeight +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.momentId);
        dest.writeString(this.url);
        dest.writeString(this.layoutType);
        dest.writeInt(this.picCount);
        dest.writeInt(this.picWidth);
        dest.writeInt(this.picHeight);
    }
}
