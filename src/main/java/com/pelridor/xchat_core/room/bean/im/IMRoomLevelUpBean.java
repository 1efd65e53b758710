/*
 * Room level-up data held in public fields, with no accessors or logic.
 */
package com.pelridor.xchat_core.room.bean.im;

import com.pelridor.xchat_core.room.bean.RoomMicStyleBean;

import java.util.List;

public class IMRoomLevelUpBean {
    public int currentTriggerLv = 0;
    public int curMangerCount = 0;
    /**
     * A field despite its get prefix; like the other reference fields it stays null until
     * assigned.
     */
    public List<Long> getBadgeUids;
    public int prizeMs = 0;
    public String publicity;
    public int roomLv = 0;
    public int roomMangerCountLimit = 0;
    public RoomMicStyleBean usingMicStyle;
    public List<String> userRoomLevelBadges;
}
