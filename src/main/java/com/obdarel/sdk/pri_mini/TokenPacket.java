/*
 * Holds an expiry time at tag 0 and a token string at tag 1. writeTo skips a zero expiry and a
 * null token, and readFrom reads both with the flag false. DetailPacket nests this type at its tag
 * 6.
 */
package com.obdarel.sdk.pri_mini;

import unnamed.PacketWriter;
import unnamed.PacketReader;

public final class TokenPacket
        extends PacketStruct {
    public long expireTime = 0L;
    public String tokenValue = "";

    public TokenPacket() {
    }

    @Override
    public void writeTo(PacketWriter writer) {
        if (this.expireTime != 0L) {
            writer.writeLong(this.expireTime, 0);
        }
        if (this.tokenValue != null) {
            writer.writeString(this.tokenValue, 1);
        }
    }

    @Override
    public PacketStruct newInstance() {
        return new TokenPacket();
    }

    @Override
    public void readFrom(PacketReader reader) {
        this.expireTime = reader.readLong(this.expireTime, 0, false);
        this.tokenValue = reader.readString(1, false);
    }
}
