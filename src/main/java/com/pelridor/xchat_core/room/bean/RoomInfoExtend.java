/*
 * Holds two optional extension values for a room, a PkValueInfo and a MicGiftDiamond, with plain
 * accessors and a toString that prints both.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.room.bean.pk.PkValueInfo;

public class RoomInfoExtend {

    private PkValueInfo pkInfo;
    private MicGiftDiamond micGiftDiamond;

    public MicGiftDiamond getMicGiftDiamond() {
        return micGiftDiamond;
    }

    public PkValueInfo getPkInfo() {
        return pkInfo;
    }

    public void setMicGiftDiamond(MicGiftDiamond micGiftDiamond) {
        this.micGiftDiamond = micGiftDiamond;
    }

    public void setPkInfo(PkValueInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    /**
     * Each field is concatenated through its own toString, so a field that was never set prints as
     * null instead of throwing.
     */
    @Override
    public String toString() {
        return "RoomInfoExtend{" +
                "pkInfo=" + pkInfo +
                ", micGiftDiamond=" + micGiftDiamond +
                '}';
    }
}
