/*
 * Holds one chat-room member as a mutable bean whose identity rests on account alone. equals and
 * hashCode compare only account, so two records with the same account but different nick or levels
 * are equal and collapse in sets or map keys. getLongAccount turns the text account into a numeric
 * uid. Being Serializable, every field value, including vip and the wear list, must itself be
 * serializable or writing the object fails. MultiItemEntity lets a multi-type list adapter pick
 * the row layout from itemType.
 */
package com.pelridor.xchat_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.user.bean.VipDetailInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A member of a room's chat room as the room IM sends it: the account (the user's uid as text),
 * his name and picture, levels, headwear and medals. Field names are those of the IM payload.
 */
public class IMChatRoomMember implements Serializable, MultiItemEntity {
    /**
     * The only field read by equals, hashCode and getLongAccount; members whose account is null
     * are all equal to one another.
     */
    private String account;
    private String nick;
    private String avatar;
    private int gender;
    private long erbanNo;
    /** An invited member's deadline to answer (ms), 0 when not invited. */
    private long terminalTime;
    private boolean hasPrettyErbanNo;
    private int prettyLv;
    private int exper_level;
    /** The server's choice of the call guide shown to the member (1, 2; 0 none). */
    private int pop_call_window;
    private String exper_level_pic;
    private int charm_level;
    private String charm_level_pic;
    private int video_room_exper_level;
    private String video_room_exper_level_pic;
    private String is_new_user_pic;
    private String headwear_url;
    private String headwear_vgg_url;
    private boolean isCustomHeadwear;
    /** The guard medal animation; empty when the member guards nobody here. */
    private String isGuard;
    private String car_name;
    private String chatBgUrl;
    /**
     * setWear stores the caller's list itself and getWear hands the same list back, so changes
     * made through either show in this member; it may be null.
     */
    private List<String> wear;
    private boolean is_manager;
    private long joinTime;
    private long updateTime;
    private int matchIndex;
    /** A placeholder member that stands for an empty owner seat. */
    private boolean defaultInfo;
    /** Shown as host while the server has not yet confirmed the seat (link mode). */
    private boolean localPendingMsHost;
    /**
     * Null unless set; callers must check before reading VIP details.
     */
    private VipDetailInfo vip;
    private String countryIcon;
    private int age;
    /** The headwear is an SVGA animation (headwear_url), not a picture. */
    private boolean hasVggPic;
    private boolean hasAofActOtherReward;
    /**
     * The row kind in an online-member list: 0 and 1 members, 2 and 3 the audience and VIP headers
     * (which carry memberCount), 4 and 5 section marks.
     */
    private int itemType;
    /**
     * Stays 0 unless set; nothing ties it to itemType, so the code that builds a header row must
     * fill it in.
     */
    private int memberCount;

    /**
     * Leaves every field at its default: null strings and lists, false flags, zero numbers, and
     * itemType 0, which the itemType rule treats as a member row.
     */
    public IMChatRoomMember() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** The account as a uid; 0 when it is no number. */
    public long getLongAccount() {
        // A null account maps to 0 before any parsing.
        if (account == null) return 0;
        try {
            // Trims first, so " 1024 " gives 1024. An empty account, letters, or a number beyond
            // the long range throw NumberFormatException and end as 0. That is the same result as
            // a null account, so 0 cannot tell a missing or bad account from uid 0.
            return Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public int getPrettyLv() {
        return prettyLv;
    }

    public void setPrettyLv(int prettyLv) {
        this.prettyLv = prettyLv;
    }

    public int getExper_level() {
        return exper_level;
    }

    public void setExper_level(int exper_level) {
        this.exper_level = exper_level;
    }

    public String getExper_level_pic() {
        return exper_level_pic;
    }

    public void setExper_level_pic(String exper_level_pic) {
        this.exper_level_pic = exper_level_pic;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public String getCharm_level_pic() {
        return charm_level_pic;
    }

    public void setCharm_level_pic(String charm_level_pic) {
        this.charm_level_pic = charm_level_pic;
    }

    public int getVideo_room_exper_level() {
        return video_room_exper_level;
    }

    public void setVideo_room_exper_level(int video_room_exper_level) {
        this.video_room_exper_level = video_room_exper_level;
    }

    public String getVideo_room_exper_level_pic() {
        return video_room_exper_level_pic;
    }

    public void setVideo_room_exper_level_pic(String video_room_exper_level_pic) {
        this.video_room_exper_level_pic = video_room_exper_level_pic;
    }

    public String getIs_new_user_pic() {
        return is_new_user_pic;
    }

    public void setIs_new_user_pic(String is_new_user_pic) {
        this.is_new_user_pic = is_new_user_pic;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHeadwear_vgg_url() {
        return headwear_vgg_url;
    }

    public void setHeadwear_vgg_url(String headwear_vgg_url) {
        this.headwear_vgg_url = headwear_vgg_url;
    }

    public boolean isCustomHeadwear() {
        return isCustomHeadwear;
    }

    public void setCustomHeadwear(boolean customHeadwear) {
        isCustomHeadwear = customHeadwear;
    }

    /**
     * Returns the medal string, not a boolean; besides the empty case it is null when never set,
     * so callers test for both.
     */
    public String isGuard() {
        return isGuard;
    }

    /**
     * Stores the string as given, including null.
     */
    public void setGuard(String guard) {
        isGuard = guard;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getChatBgUrl() {
        return chatBgUrl;
    }

    public void setChatBgUrl(String chatBgUrl) {
        this.chatBgUrl = chatBgUrl;
    }

    public List<String> getWear() {
        return wear;
    }

    public void setWear(List<String> wear) {
        this.wear = wear;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    public void setMatchIndex(int matchIndex) {
        this.matchIndex = matchIndex;
    }

    public boolean isDefaultInfo() {
        return defaultInfo;
    }

    public void setDefaultInfo(boolean defaultInfo) {
        this.defaultInfo = defaultInfo;
    }

    public boolean isLocalPendingMsHost() {
        return localPendingMsHost;
    }

    public void setLocalPendingMsHost(boolean localPendingMsHost) {
        this.localPendingMsHost = localPendingMsHost;
    }

    /**
     * Uses instanceof, so a subclass instance with the same account also counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IMChatRoomMember)) return false;
        // Only the account is compared; nick, levels, itemType and all other fields are ignored.
        String other = ((IMChatRoomMember) o).account;
        return account == null ? other == null : account.equals(other);
    }

    /**
     * Hashes the same single field as equals, so equal members always land in the same hash
     * bucket; a null account hashes to 0.
     */
    @Override
    public int hashCode() {
        return account == null ? 0 : account.hashCode();
    }

    @Override
    public String toString() {
        // Prints only account and nick, enough to tell members apart in logs.
        return "IMChatRoomMember{account='" + account + "', nick='" + nick + "'}";
    }

    public long getTerminalTime() {
        return terminalTime;
    }

    public void setTerminalTime(long terminalTime) {
        this.terminalTime = terminalTime;
    }

    /**
     * This getter, and getCountryIcon, getAge, isHasVggPic and isHasAofActOtherReward, has no
     * setter here, so those fields keep their defaults unless filled without setters.
     */
    public int getPop_call_window() {
        return pop_call_window;
    }

    public VipDetailInfo getVip() {
        return vip;
    }

    public void setVip(VipDetailInfo vip) {
        this.vip = vip;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getAge() {
        return age;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public boolean isHasAofActOtherReward() {
        return hasAofActOtherReward;
    }

    /**
     * The multi-type adapter reads this to choose the row layout; a member built with the no-arg
     * constructor answers 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type does not touch memberCount or any other field; callers keep them
     * consistent.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
