package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The couple's privileges now and the rewards of the next couple levels. */
public class PalaceCpBackReward implements Serializable {
    private ArrayList<Privilege> privileges;
    private ArrayList<CpNextRewardConfig> nextRewardConfigs;

    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }

    public ArrayList<CpNextRewardConfig> getNextRewardConfigs() {
        return nextRewardConfigs;
    }

    /** One privilege the couple has (the list shows them as the server sends them). */
    public static class Privilege implements Serializable {
    }

    /** The reward of a next couple level. */
    public static class CpNextRewardConfig implements Serializable {
    }
}
