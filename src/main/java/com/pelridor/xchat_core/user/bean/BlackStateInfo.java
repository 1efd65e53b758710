/*
 * Records the result of a block-list check as three flags: whether the check covered both sides,
 * whether the entry is in the user's own block list, and whether it is in the Tg user's list. All
 * three are false until set.
 */
package com.pelridor.xchat_core.user.bean;

/**
 * <p> 黑名单状态 </p>
 */
public class BlackStateInfo {

    /**
     * 是否检查互相
     */
    private boolean checkBothSides;
    /**
     * 是否存在于本人的黑名单中
     */
    private boolean inBlacklist;
    /**
     * 是否存在于Tg用户的黑名单中
     */
    private boolean inTgUserBlacklist;

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }

    /**
     * Includes all three flags, so a logged result shows the whole state.
     */
    @Override
    public String toString() {
        return "BlackStateInfo{" +
                "checkBothSides=" + checkBothSides +
                ", inBlacklist=" + inBlacklist +
                ", inTgUserBlacklist=" + inTgUserBlacklist +
                '}';
    }
}
