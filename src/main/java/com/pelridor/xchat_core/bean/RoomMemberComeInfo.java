/*
 * Describes a member entering a room: account, nick, avatar, levels, the entry vehicle's image,
 * video and name, VIP details and worn items. Besides plain accessors, it derives two display
 * checks: isLevelState from the video-room level and isVipState from the VIP grade. toString
 * prints most of the fields for logging.
 */
package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.user.bean.VipDetailInfo;

import java.util.List;

@SuppressWarnings("unused")
public class RoomMemberComeInfo {

    private int experLevel; // 经验等级
    private String nickName; // 用户昵称
    private String account;//用户account
    private String carImgUrl;//载具图片
    private String carVideoUrl;//载具动画
    private String carName; //进场名称
    private VipDetailInfo vip;//vip信息
    /**
     * Stored and returned by reference, so changes made through the returned list also change this
     * object.
     */
    private List<String> wear;//装扮信息
    private String avatar;//用户头像
    private int videoRoomExperLevel;// 开黑等级
    private String videoRoomExperLevelPic;// 开黑等级图片
    /**
     * Only flags a custom vehicle; the car fields are stored as set whatever its value.
     */
    private boolean customCar;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarVideoUrl() {
        return carVideoUrl;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    public VipDetailInfo getVip() {
        return vip;
    }

    public List<String> getWear() {
        return wear;
    }

    /**
     * 是否开通了自定义进场载具
     */
    public boolean isCustomCar() {
        return customCar;
    }

    /**
     * True from level 10 up: 9 gives false, while 10 and 25 give true. A level that was never set
     * stays 0 and gives false.
     */
    public boolean isLevelState() {
        return videoRoomExperLevel >= 10;
    }

    /**
     * True only for a non-null vip whose grade is 1 to 5: a null vip, grade 0 or grade 6 all give
     * false. The grade is read twice, so getVipGrade must return the same value both times.
     */
    public boolean isVipState() {
        return vip != null && vip.getVipGrade() > 0 && vip.getVipGrade() <= 5;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarVideoUrl(String carVideoUrl) {
        this.carVideoUrl = carVideoUrl;
    }

    /**
     * 是否开通了自定义进场载具
     */
    public void setCustomCar(boolean customCar) {
        this.customCar = customCar;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    public void setVip(VipDetailInfo vip) {
        this.vip = vip;
    }

    public void setWear(List<String> wear) {
        this.wear = wear;
    }

    /**
     * Leaves out account and avatar; vip and wear are printed through their own toString, and a
     * null value prints as "null".
     */
    @Override
    public String toString() {
        return "RoomMemberComeInfo{"
                + "experLevel=" + experLevel
                + ", nickName='" + nickName + '\''
                + ", carImgUrl='" + carImgUrl + '\''
                + ", carVideoUrl='" + carVideoUrl + '\''
                + ", carName='" + carName + '\''
                + ", videoRoomExperLevel=" + videoRoomExperLevel
                + ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\''
                + ", wear=" + wear
                + ", vip=" + vip
                + ", carVideoUrl=" + carVideoUrl
                + ", customCar=" + customCar + '}';
    }
}
