/*
 * Holds four HomeRoom lists decoded from JSON: attentions, offLineAttentions, roomAttentionRecList
 * and videoRoomList, each with a plain getter and setter.
 */
package com.pelridor.xchat_core.home;

import java.util.List;

/**
 * 用户关注的房间列表
 *
 */
public class RoomAttentionInfo {

    /**
     * No field has an annotation or initializer, so each key matches its field name, and a list
     * missing from the JSON stays null rather than empty.
     */
    private List<HomeRoom> attentions;
    private List<HomeRoom> offLineAttentions;
    private List<HomeRoom> roomAttentionRecList;
    private List<HomeRoom> videoRoomList;

    public List<HomeRoom> getAttentions() {
        return attentions;
    }

    public List<HomeRoom> getOffLineAttentions() {
        return offLineAttentions;
    }

    public List<HomeRoom> getRoomAttentionRecList() {
        return roomAttentionRecList;
    }

    public List<HomeRoom> getVideoRoomList() {
        return videoRoomList;
    }

    public void setAttentions(
            List<HomeRoom> attentions) {
        this.attentions = attentions;
    }

    public void setOffLineAttentions(
            List<HomeRoom> offLineAttentions) {
        this.offLineAttentions = offLineAttentions;
    }

    public void setRoomAttentionRecList(
            List<HomeRoom> roomAttentionRecList) {
        this.roomAttentionRecList = roomAttentionRecList;
    }

    public void setVideoRoomList(
            List<HomeRoom> videoRoomList) {
        this.videoRoomList = videoRoomList;
    }

    /**
     * Prints the lists in a different order from their declaration, with offLineAttentions last;
     * null lists print as null.
     */
    @Override
    public String toString() {
        return "RoomAttentionInfo{"
                + "attentions="
                + attentions
                + ", roomAttentionRecList="
                + roomAttentionRecList
                + ", videoRoomList="
                + videoRoomList
                + ", offLineAttentions="
                + offLineAttentions
                + '}';
    }
}
