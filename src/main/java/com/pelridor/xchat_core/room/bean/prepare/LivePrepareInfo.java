package com.pelridor.xchat_core.room.bean.prepare;

import java.io.Serializable;

/** A kind of room the user may open from the live preparation screen. */
public class LivePrepareInfo implements Serializable {
    private int roomType;

    public int getRoomType() {
        return roomType;
    }
}
