package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/** What the room's egg (lucky pound) gave: type -1 is nothing, 0 and 1 the two kinds of prize. */
public class LuckyPoundGiftInfo implements Serializable {
    private int type;
    /** Within a prize: 2 gold, 1 a gift, anything else a car. */
    private int ty;
    private int num;
    private String name;
    /** The prize's picture. */
    private String url;

    public int getType() {
        return type;
    }

    public int getTy() {
        return ty;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /** The answer when the egg gave nothing (the server's code 182). */
    public static LuckyPoundGiftInfo createError() {
        LuckyPoundGiftInfo info = new LuckyPoundGiftInfo();
        info.type = -1;
        return info;
    }
}
