/*
 * Describes one recommended user with profile fields and the room they are in, set through setters
 * or by Gson from JSON. The like state is kept as an int and exposed as a boolean. inLiveRoom
 * decides room presence from the inRoom object, not from roomUid.
 */
package com.pelridor.xchat_core.dynamic;

@SuppressWarnings("all")
public class DynamicRecommendInfo {

    private int age;//年龄
    private String avatar;
    private String city;
    private LiveRoomInfo inRoom;
    /**
     * Kept numeric so the value from JSON is stored as it arrives; isLike reads only 1 as liked.
     */
    private int isLike;
    private String nick;
    private String province;
    private int roomType;
    private long roomUid;
    private long uid;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public LiveRoomInfo getInRoom() {
        return inRoom;
    }

    public String getNick() {
        return nick;
    }

    public String getProvince() {
        return province;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * True only when inRoom is present and both its uid and its roomUid are above zero. Example:
     * uid 5 with roomUid 0 gives false, and so does a null inRoom.
     */
    public boolean inLiveRoom(){
        return getInRoom() != null && getInRoom().getUid() > 0 && getInRoom().getRoomUid() > 0;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInRoom(LiveRoomInfo inRoom) {
        this.inRoom = inRoom;
    }

    public void setLike(int like) {
        isLike = like;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(int roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as not liked.
     */
    public boolean isLike(){
       return isLike == 1;
    }

    @Override
    public String toString() {
        return "DynamicRecommendInfo{" +
                "age=" + age +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", inRoom=" + inRoom +
                ", isLike=" + isLike +
                ", nick='" + nick + '\'' +
                ", province='" + province + '\'' +
                ", roomType=" + roomType +
                ", roomUid=" + roomUid +
                ", uid=" + uid +
                '}';
    }
}
