package com.pelridor.xchat_core.room.bean;

/**
 * One entry of the room's function sheet (report, settings, music, gift menu, ...): what it does
 * (functionType), its title and icon, and a badge with the count of unread items when tagEnable.
 */
public class RoomFunctionBean {
    private RoomFunctionEnum functionType;
    private String title;
    private int imgRes;
    private boolean tagEnable;
    private int unreadCount;

    public RoomFunctionEnum getFunctionType() {
        return functionType;
    }

    public void setFunctionType(RoomFunctionEnum functionType) {
        this.functionType = functionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isTagEnable() {
        return tagEnable;
    }

    public void setTagEnable(boolean tagEnable) {
        this.tagEnable = tagEnable;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
