/*
 * Holds one sticker entry: an id, image and sticker URLs, an Effect, a local file path, a
 * downloading flag and a progress value. It is Parcelable: writeToParcel writes seven values, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order. Any new
 * field must be added at the same position in both.
 */
package com.pelridor.xchat_core.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelridor.xchat_core.faceunity.entity.Effect;

public class StickerInfo implements Parcelable {

    /**
     * Sentinel id; the no-argument constructor does not apply it, so a new StickerInfo() has id 0.
     */
    public static final int DEFAULT_ID = -1;

    private int id;
    private String imageUrl;
    private String stickerUrl;
    private Effect effect;
    private String localFilePath;
    private boolean downloading;
    private long progress;


    /**
     * Reads in the exact order writeToParcel writes, and a mismatch shifts every later read. A
     * null effect written by writeParcelable comes back as null here.
     */
    public StickerInfo(Parcel in) {
        id = in.readInt();
        imageUrl = in.readString();
        stickerUrl = in.readString();
        effect = in.readParcelable(Effect.class.getClassLoader());
        localFilePath = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for downloading.
        downloading = in.readByte() != 0;
        progress = in.readLong();
    }

    public StickerInfo() {
    }

    public Effect getEffect() {
        return effect;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public long getProgress() {
        return progress;
    }


    public String getStickerUrl() {
        return stickerUrl;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel in) {
            return new StickerInfo(in);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "StickerInfo{" +
            "id=" + id +
            ", imageUrl='" + imageUrl + '\'' +
            ", stickerUrl='" + stickerUrl + '\'' +
            ", effect=" + effect +
            ", localFilePath='" + localFilePath + '\'' +
            ", downloading=" + downloading +
            ", progress=" + progress +
            '}';
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeString(stickerUrl);
        dest.writeParcelable(effect, flags);
        dest.writeString(localFilePath);
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeLong(progress);
    }

}
