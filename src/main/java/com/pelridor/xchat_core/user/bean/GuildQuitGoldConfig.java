package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/** What leaving a guild costs the user, in gold. */
public class GuildQuitGoldConfig implements Serializable {
    private long quitGold;

    public long getQuitGold() {
        return quitGold;
    }
}
