/*
 * Describes an anchor mission step. It holds the current mission id, two icon strings, the next
 * live-time and diamond targets, and whether another mission follows with its id. It is
 * Java-Serializable and has only accessors plus a toString listing all seven fields.
 */
package com.pelridor.xchat_core.room.bean;

/**
 * Serializable is named with its full package instead of an import. The behaviour is the same.
 */
public class AnchorMissionInfo implements java.io.Serializable {
    private int missionId;
    private String starIcon;
    private String roomAvatarIcon;
    /**
     * nextLiveTime and nextDiamondNum are longs, so large targets do not overflow the way an int
     * would above 2147483647.
     */
    private long nextLiveTime;
    private long nextDiamondNum;
    /**
     * hasNextMission and nextMissionId are set independently. Nothing ties them together, so
     * nextMissionId stays 0, or whatever was last set, when there is no next mission.
     */
    private boolean hasNextMission;
    private int nextMissionId;

    public int getMissionId() {
        return missionId;
    }

    public long getNextDiamondNum() {
        return nextDiamondNum;
    }

    public long getNextLiveTime() {
        return nextLiveTime;
    }

    public int getNextMissionId() {
        return nextMissionId;
    }

    public String getRoomAvatarIcon() {
        return roomAvatarIcon;
    }

    public String getStarIcon() {
        return starIcon;
    }

    public boolean isHasNextMission() {
        return hasNextMission;
    }

    public void setHasNextMission(boolean hasNextMission) {
        this.hasNextMission = hasNextMission;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setNextDiamondNum(long nextDiamondNum) {
        this.nextDiamondNum = nextDiamondNum;
    }

    public void setNextLiveTime(long nextLiveTime) {
        this.nextLiveTime = nextLiveTime;
    }

    public void setNextMissionId(int nextMissionId) {
        this.nextMissionId = nextMissionId;
    }

    public void setRoomAvatarIcon(String roomAvatarIcon) {
        this.roomAvatarIcon = roomAvatarIcon;
    }

    public void setStarIcon(String starIcon) {
        this.starIcon = starIcon;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("AnchorMissionInfo{").append("missionId=")
                .append(missionId).append(", starIcon='").append(starIcon).append('\'')
                .append(", roomAvatarIcon='").append(roomAvatarIcon).append('\'')
                .append(", nextLiveTime=").append(nextLiveTime).append(", nextDiamondNum=")
                .append(nextDiamondNum).append(", hasNextMission=").append(hasNextMission)
                .append(", nextMissionId=").append(nextMissionId).append('}').toString();
    }
}
