/*
 * Plain data holder for one guild: its name, numeric id, two president fields, a quit gold amount
 * and list, and two flags about official guild status. It has no logic beyond getters and setters,
 * and every field keeps its Java default (null, 0 or false) until set.
 */
package com.pelridor.xchat_core.user;

import java.util.List;

public class GuildInfo {

    private String name;
    private long gid;
    private int president;
    private int presidentNo;
    private int quitGold;
    private List<Long> quitGoldList;
    /**
     * true: 允许，false: 不允许
     */
    private boolean canApplyQuitOfficialGuild;
    private boolean officialGuild;

    /**
     * Returns the primitive field boxed as a Long, so callers never get null; it is 0 when never
     * set.
     */
    public Long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public int getPresident() {
        return president;
    }

    public void setOfficialGuild(boolean officialGuild) {
        this.officialGuild = officialGuild;
    }

    public boolean isOfficialGuild() {
        return officialGuild;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes an int and widens it into the long field, so ids above Integer.MAX_VALUE cannot be
     * stored through this setter.
     */
    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setPresident(int president) {
        this.president = president;
    }


    public int getPresidentNo() {
        return presidentNo;
    }

    public void setPresidentNo(int presidentNo) {
        this.presidentNo = presidentNo;
    }

    public int getQuitGold() {
        return quitGold;
    }

    public void setQuitGold(int quitGold) {
        this.quitGold = quitGold;
    }

    public List<Long> getQuitGoldList() {
        return quitGoldList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getQuitGoldList.
     */
    public void setQuitGoldList(List<Long> quitGoldList) {
        this.quitGoldList = quitGoldList;
    }

    public boolean isCanApplyQuitOfficialGuild() {
        return canApplyQuitOfficialGuild;
    }

    public void setCanApplyQuitOfficialGuild(boolean canApplyQuitOfficialGuild) {
        this.canApplyQuitOfficialGuild = canApplyQuitOfficialGuild;
    }
}
