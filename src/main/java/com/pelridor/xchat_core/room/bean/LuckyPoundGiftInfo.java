package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/** What the room's egg (lucky pound) gave: type -1 is nothing, 0 and 1 the two kinds of prize. */
public class LuckyPoundGiftInfo implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    /** The answer when the egg gave nothing (the server's code 182). */
    public static LuckyPoundGiftInfo createError() {
        LuckyPoundGiftInfo info = new LuckyPoundGiftInfo();
        info.type = -1;
        return info;
    }
}
