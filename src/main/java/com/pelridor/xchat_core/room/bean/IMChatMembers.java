/*
 * Carries member counts and member lists. @SerializedName binds each field to a snake_case key
 * when Gson parses or writes JSON.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public class IMChatMembers {
    /**
     * The annotation, not the field name, fixes the JSON key. A field can be renamed freely, but
     * changing the quoted string changes which key Gson reads.
     */
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("vip_member_count")
    private int vipMemberCount;
    /**
     * Both list fields are package-private, so classes in this package can replace them without
     * the setters. The counts are stored separately, and nothing keeps memberCount equal to
     * memberList.size().
     */
    @SerializedName("member_list")
    List<IMChatRoomMember> memberList;
    @SerializedName("vip_member_list")
    List<IMChatRoomMember> vipMemberList;

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getVipMemberCount() {
        return vipMemberCount;
    }

    public void setVipMemberCount(int vipMemberCount) {
        this.vipMemberCount = vipMemberCount;
    }

    public List<IMChatRoomMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<IMChatRoomMember> memberList) {
        this.memberList = memberList;
    }

    public List<IMChatRoomMember> getVipMemberList() {
        return vipMemberList;
    }

    public void setVipMemberList(List<IMChatRoomMember> vipMemberList) {
        this.vipMemberList = vipMemberList;
    }

    @Override
    public String toString() {
        // Prints both full lists, so the output grows with the number of members.
        return "IMChatMembers{" +
                "memberCount=" + memberCount +
                ", vipMemberCount=" + vipMemberCount +
                ", memberList=" + memberList +
                ", vipMemberList=" + vipMemberList +
                '}';
    }
}
