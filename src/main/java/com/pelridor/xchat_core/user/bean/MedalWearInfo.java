/*
 * Carries the two image URLs of a worn medal. It is both Serializable and Parcelable. Parcel order
 * is url then vggUrl.
 */
package com.pelridor.xchat_core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MedalWearInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<MedalWearInfo> CREATOR = new Parcelable.Creator<MedalWearInfo>() {
        public MedalWearInfo createFromParcel(Parcel in) {
            return new MedalWearInfo(in);
        }

        public MedalWearInfo[] newArray(int size) {
            return new MedalWearInfo[size];
        }
    };
    private String url;
    private String vggUrl;

    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVggUrl() {
        return this.vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    /**
     * Reads url before vggUrl, matching writeToParcel; changing one side alone would swap the two
     * values.
     */
    public MedalWearInfo(Parcel in) {
        this.url = in.readString();
        this.vggUrl = in.readString();
    }

    /**
     * Leaves both URLs null until the setters are called.
     */
    public MedalWearInfo() {
    }

    /**
     * The flags argument is ignored. Writes url first, which the Parcel constructor relies on.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.vggUrl);
    }
}
