/*
 * Holds the room's sticker groups as the sticker list request returns them: each StickerInfo names
 * a group type and carries its Sticker items. Sticker is Serializable, so whole groups can be kept
 * as they are, and also Parcelable, so a single sticker can pass between Android components. Its
 * parcel form writes the fields in a fixed order that the Parcel constructor reads back the same
 * way.
 */
package com.pelridor.xchat_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One group of room stickers ("EMOJI" or "BUBBLE") as the sticker list request returns it;
 * DemoCache keeps the groups between openings of RoomStickerDialog.
 */
public class StickerInfo implements Serializable {
    private String type;
    private List<Sticker> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Sticker> getList() {
        return list;
    }

    public void setList(List<Sticker> list) {
        this.list = list;
    }

    /**
     * A sticker placed on the room's video: its place (xaxis, yaxis in percent of the view),
     * size, rotation in degrees, the text of a bubble, and whether it is shown (isUse).
     */
    public static class Sticker implements Parcelable, Serializable {
        private long id;
        /**
         * Defaults to an empty string, so a sticker built with the no-argument constructor starts
         * with a non-null icon.
         */
        private String icon = "";
        private String type;
        private String content;
        private int rotation;
        private int size;
        private int xaxis;
        private int yaxis;
        /**
         * Parcelled as an int: 1 for true, 0 for false.
         */
        private boolean isUse;

        public Sticker() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a new field must be
         * added at the same place in both, or every later field is read wrong.
         */
        protected Sticker(Parcel in) {
            id = in.readLong();
            icon = in.readString();
            type = in.readString();
            content = in.readString();
            rotation = in.readInt();
            size = in.readInt();
            xaxis = in.readInt();
            yaxis = in.readInt();
            // Any nonzero int counts as true.
            isUse = in.readInt() != 0;
        }

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getRotation() { return rotation; }
        public void setRotation(int rotation) { this.rotation = rotation; }
        public int getSize() { return size; }
        public void setSize(int size) { this.size = size; }
        public int getXaxis() { return xaxis; }
        public void setXaxis(int xaxis) { this.xaxis = xaxis; }
        public int getYaxis() { return yaxis; }
        public void setYaxis(int yaxis) { this.yaxis = yaxis; }
        public boolean isUse() { return isUse; }
        public void setUse(boolean use) { isUse = use; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(icon);
            dest.writeString(type);
            dest.writeString(content);
            dest.writeInt(rotation);
            dest.writeInt(size);
            dest.writeInt(xaxis);
            dest.writeInt(yaxis);
            dest.writeInt(isUse ? 1 : 0);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        /**
         * Android uses this creator to rebuild stickers from a parcel and to make arrays of them.
         */
        public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
            @Override
            public Sticker createFromParcel(Parcel in) {
                return new Sticker(in);
            }

            @Override
            public Sticker[] newArray(int size) {
                return new Sticker[size];
            }
        };
    }
}
