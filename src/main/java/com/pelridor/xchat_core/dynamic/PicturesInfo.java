/*
 * Picture entry used as the element type of DynamicResponseInfo.picList, holding the url, layout
 * type, picture count and pixel size. It can be filled through its setters and passed between
 * components as a Parcel. Both Parcel paths handle the seven fields in one fixed order: a long, an
 * int, two strings and three ints. Any change to that order or to a field type must be made in
 * both the constructor and writeToParcel.
 */
package com.pelridor.xchat_core.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

public class PicturesInfo implements Parcelable {

    private long id;
    /**
     * An int while id is a long, which is why the Parcel reads and writes it with the int calls.
     */
    private int momentId;
    private String url;
    private String layoutType;
    private int picCount;
    private int picWidth;
    private int picHeight;

    /**
     * Lets an instance start empty and be filled through the setters. Numbers start at 0 and
     * strings at null.
     */
    public PicturesInfo() {
    }

    public PicturesInfo(Parcel in) {
        this.id = in.readLong();
        this.momentId = in.readInt();
        this.url = in.readString();
        this.layoutType = in.readString();
        this.picCount = in.readInt();
        this.picWidth = in.readInt();
        this.picHeight = in.readInt();
    }

    /**
     * Creator Android calls to rebuild instances. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<PicturesInfo> CREATOR = new Creator<PicturesInfo>() {
        @Override
        public PicturesInfo createFromParcel(Parcel in) {
            return new PicturesInfo(in);
        }

        @Override
        public PicturesInfo[] newArray(int size) {
            return new PicturesInfo[size];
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
