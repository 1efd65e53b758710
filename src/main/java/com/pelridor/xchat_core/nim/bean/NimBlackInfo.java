/*
 * Plain holder of three blacklist flags, each false until set. It carries no logic. toString()
 * prints every flag, and NimAttentionInfo embeds an instance as blackDTO.
 */
package com.pelridor.xchat_core.nim.bean;

public class NimBlackInfo {

    /**
     * The three flags are set independently, and nothing here keeps them consistent with one
     * another.
     */
    private boolean checkBothSides;
    private boolean inBlacklist;
    private boolean inTgUserBlacklist;

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }

    @Override
    public String toString() {
        return "NimBlackInfo{" +
                "checkBothSides=" + checkBothSides +
                ", inBlacklist=" + inBlacklist +
                ", inTgUserBlacklist=" + inTgUserBlacklist +
                '}';
    }
}
