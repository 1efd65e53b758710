/*
 * Describes one sticker and carries it between components both as a Parcelable and through Java
 * serialization. writeToParcel and the Parcel constructor form a matched pair, and CREATOR is what
 * Android calls to rebuild an instance or an array. Only bundlePath can change after construction.
 */
package com.pelridor.xchat_core.faceunity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A beauty sticker as the FaceUnity renderer loads it: the bundle file at bundlePath, how many
 * faces it tracks, and its kind (StickerFileManager uses 0 for the "none" entry, 1 for a sticker).
 * Kept in StickerInfo (parcelled) and in FUConfigure (serialised by DemoCache).
 */
public class Effect implements Parcelable, Serializable {
    private String bundleName;
    private int iconId;
    private String bundlePath;
    private int maxFace;
    private int effectType;

    public Effect(String bundleName, int iconId, String bundlePath, int maxFace, int effectType) {
        this.bundleName = bundleName;
        this.iconId = iconId;
        this.bundlePath = bundlePath;
        this.maxFace = maxFace;
        this.effectType = effectType;
    }

    /**
     * Reads in exactly the order writeToParcel writes (string, int, string, int, int); adding or
     * moving a field in one without the other would misread every value after it.
     */
    protected Effect(Parcel in) {
        this(in.readString(), in.readInt(), in.readString(), in.readInt(), in.readInt());
    }

    public String getBundleName() {
        return bundleName;
    }

    public int getIconId() {
        return iconId;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getEffectType() {
        return effectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bundleName);
        dest.writeInt(iconId);
        dest.writeString(bundlePath);
        dest.writeInt(maxFace);
        dest.writeInt(effectType);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; newArray lets Android build a typed Effect[] when an array of
     * effects is read from a parcel.
     */
    public static final Creator<Effect> CREATOR = new Creator<Effect>() {
        @Override
        public Effect createFromParcel(Parcel in) {
            return new Effect(in);
        }

        @Override
        public Effect[] newArray(int size) {
            return new Effect[size];
        }
    };

    @Override
    public String toString() {
        // iconId is left out of the text.
        return "Effect{bundleName='" + bundleName + "', bundlePath='" + bundlePath + "', maxFace=" + maxFace
                + ", effectType=" + effectType + '}';
    }
}
