/*
 * Wraps a room member as one row of the online list, where the item type tells the adapter whether
 * to draw a title or a member row. New rows start as TYPE_MEMBER. The member, the counts and the
 * owner, mic and admin flags are plain independent fields that nothing ties to the item type, so
 * whoever builds a row sets the ones its kind needs.
 */
package com.pelridor.xchat_core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A row of the room's online list: the audience title (with the count) or a member. */
public class IMRoomOnlineMember implements MultiItemEntity, Serializable {
    /**
     * Title-row type; far from the 0 to 5 row kinds of IMChatRoomMember, so the two schemes do not
     * overlap.
     */
    public static final int TYPE_TITLE = 10010;
    public static final int TYPE_MEMBER = 10011;

    /**
     * Defaults to a member row, so only title rows need setItemType.
     */
    private int itemType = TYPE_MEMBER;
    /**
     * Stored and returned as given; no null check, so a row may carry no member.
     */
    private IMChatRoomMember imRoomMember;
    /**
     * Zero until set.
     */
    private int audienceCount;
    /** How many of the online members are VIPs. */
    private int vipCount;
    private boolean isRoomOwer;
    private boolean isOnMic;
    private boolean isAdmin;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public IMChatRoomMember getImRoomMember() {
        return imRoomMember;
    }

    public void setImRoomMember(IMChatRoomMember imRoomMember) {
        this.imRoomMember = imRoomMember;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public boolean isRoomOwer() {
        return isRoomOwer;
    }

    public void setRoomOwer(boolean roomOwer) {
        isRoomOwer = roomOwer;
    }

    public boolean isOnMic() {
        return isOnMic;
    }

    public void setOnMic(boolean onMic) {
        isOnMic = onMic;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }
}
