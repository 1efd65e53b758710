/*
 * Models a room's activity data: a nested RoomSingers record, a group name, a first-entry
 * privilege flag and an hour-rank list of strings. The outer object only exposes the nested record
 * through a getter and setter. RoomSingers carries the room, the performers and the timing fields.
 */
package com.pelridor.xchat_core.room.bean;

import java.util.List;

public class ActivityRoomSingerInfo {
    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private RoomSingers activityRoomSingers;
    //房间集团
    private String groupName;
    //是否赠送首次进房特权
    private boolean guideGiftStatus;
    //小时榜
    private List<String> hourRankList;

    public RoomSingers getActivityRoomSingers() {
        return activityRoomSingers;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * object.
     */
    public List<String> getHourRankList() {
        return hourRankList;
    }

    public boolean isGuideGiftStatus() {
        return guideGiftStatus;
    }

    public void setActivityRoomSingers(RoomSingers activityRoomSingers) {
        this.activityRoomSingers = activityRoomSingers;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGuideGiftStatus(boolean guideGiftStatus) {
        this.guideGiftStatus = guideGiftStatus;
    }

    public void setHourRankList(List<String> hourRankList) {
        this.hourRankList = hourRankList;
    }

    /**
     * Static nested class, so instances can be created and deserialized without an outer
     * ActivityRoomSingerInfo.
     */
    public static class RoomSingers {
        private int activityRoomAdminId;
        private String bannerId;
        /**
         * createTime, endTime and startTime are longs. They are stored as given, with no unit
         * conversion or ordering check between start and end.
         */
        private long createTime;
        //结束时间
        private long endTime;
        /**
         * The record's own id is an int, while roomId below is a long, so the two are not
         * interchangeable.
         */
        private int id;
        private String region;
        private long roomId;
        //主播名
        private String singers;
        private long startTime;
        /**
         * Holds JSON as raw text and is not parsed here. A caller that needs the members must
         * parse it and handle malformed text itself.
         */
        private String teamMembersJson;

        public int getActivityRoomAdminId() {
            return activityRoomAdminId;
        }

        public String getBannerId() {
            return bannerId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getRegion() {
            return region;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getSingers() {
            return singers;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTeamMembersJson() {
            return teamMembersJson;
        }

        public void setActivityRoomAdminId(int activityRoomAdminId) {
            this.activityRoomAdminId = activityRoomAdminId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setSingers(String singers) {
            this.singers = singers;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTeamMembersJson(String teamMembersJson) {
            this.teamMembersJson = teamMembersJson;
        }
    }
}
