/*
 * Carries application and device attributes as a tagged packet. writeTo emits each field under a
 * fixed numeric tag from 0 to 9, and readFrom reads the same tags back into the same fields. Tags
 * 0 and 1 are always written and are read with the flag set to true. The other tags are written
 * only when the field is non-null or non-zero, and are read with the flag false. newInstance gives
 * the reader a blank object of this type to fill.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class AppInfoPacket
        extends PacketStruct {
    /**
     * Tag 0; a freshly built packet sends 2 here.
     */
    public int version = 2;
    public int type = 0;

    public String appId = "";

    public String packageName = "";

    public String channel = "";
    public int platform = 0;
    public int networkType = 0;
    public long installTime = 0L;
    public int sdkVersion = 0;

    public String extra = "";

    public AppInfoPacket() {
    }

    @Override
    public void writeTo(PacketWriter writer) {
        writer.writeInt(this.version, 0);
        writer.writeInt(this.type, 1);
        if (this.appId != null) {
            writer.writeString(this.appId, 2);
        }
        if (this.packageName != null) {
            writer.writeString(this.packageName, 3);
        }
        if (this.channel != null) {
            writer.writeString(this.channel, 4);
        }
        // A zero platform is skipped, so the output has no tag 5 rather than a 0 under it.
        if (this.platform != 0) {
            writer.writeInt(this.platform, 5);
        }
        if (this.networkType != 0) {
            writer.writeInt(this.networkType, 6);
        }
        if (this.installTime != 0L) {
            writer.writeLong(this.installTime, 7);
        }
        if (this.sdkVersion != 0) {
            writer.writeInt(this.sdkVersion, 8);
        }
        if (this.extra != null) {
            writer.writeString(this.extra, 9);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new AppInfoPacket();
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.version = reader.readInt(this.version, 0, true);
        this.type = reader.readInt(this.type, 1, true);
        // String reads take no current value, so appId becomes whatever the reader returns for tag
        // 2 and replaces the empty-string initializer.
        this.appId = reader.readString(2, false);
        this.packageName = reader.readString(3, false);
        this.channel = reader.readString(4, false);
        this.platform = reader.readInt(this.platform, 5, false);
        this.networkType = reader.readInt(this.networkType, 6, false);
        this.installTime = reader.readLong(this.installTime, 7, false);
        this.sdkVersion = reader.readInt(this.sdkVersion, 8, false);
        this.extra = reader.readString(9, false);
    }
}
