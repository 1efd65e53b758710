/*
 * Chat-room message model that a multi-type list shows, with one layout per item type. It holds
 * the room id, text, route, sender, custom attachment and gift or lucky-bag data, plus @-mention,
 * translation and display flags. Only isAitRoomMsg holds logic; every other member stores or
 * returns a field unchanged. Instances come from the two-argument constructor, from the
 * no-argument constructor plus setters, or from create(route, roomId).
 */
package com.pelridor.xchat_core.bean;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import unnamed.StringCheckUtils;

/**
 * Implements MultiItemEntity so the list adapter can pick a view type from getItemType; the value
 * must be one of the ITEM_TYPE_* constants, or another type the adapter has registered.
 */
public class ChatRoomMessage implements MultiItemEntity {
    public static final int ITEM_TYPE_DEFAULT = 0;
    public static final int ITEM_TYPE_AUDIO_PK_RESULT = 1;
    public static final int ITEM_TYPE_AUDIO_PK_SCORE = 2;

    /**
     * Starts as ITEM_TYPE_DEFAULT, so a message whose type is never set uses the default layout.
     */
    private int itemType = ITEM_TYPE_DEFAULT;

    /**
     * Snake-case field; it is read and written only through getRoomId and setRoomId, which create
     * also uses.
     */
    private String room_id;

    private String content;
    // 指令的路由
    private String route;

    private IMChatRoomMember imChatRoomMember;
    private IMCustomAttachment attachment;

    private String price;
    //是否是高级匹配
    private boolean advMatch;

    private LuckyBagInfo luckyBagInfo;

    //@ 消息相关字段
    private String aitAccount;
    private String aitNick;
    private String aitAvatar;
    /**
     * An int, so it starts at 0, which isAitRoomMsg accepts; only a negative value sets the
     * message apart through the index check.
     */
    private int aitIndex;
    //毫秒级roomId
    private long msRoomId;
    private String showAnchorGift;

    //消息翻译
    private String translate;
    /**
     * A plain counter; this class never changes it apart from its setter.
     */
    private int translateCancelCount;
    //是否显示原文
    private boolean isShowOriginText;

    /**
     * Sets only the room id and content; route stays null and the item type stays at the default.
     */
    public ChatRoomMessage(String room_id, String content) {
        this.room_id = room_id;
        this.content = content;
    }

    /**
     * True only when StringCheckUtils.hasText passes for both aitAccount and aitNick and aitIndex
     * is 0 or more. Because aitIndex defaults to 0, a message where only the account and nick are
     * set already counts as a mention.
     */
    public boolean isAitRoomMsg() {
        return StringCheckUtils.hasText(aitAccount) && StringCheckUtils.hasText(aitNick) && aitIndex >= 0;
    }

    /**
     * Leaves every reference null, every number 0 and every flag false; create builds on this.
     */
    public ChatRoomMessage() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Never returns null; content, sender and attachment stay null until set.
     */
    @NonNull
    public static ChatRoomMessage create(String route, String roomId) {
        ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
        chatRoomMessage.setRoute(route);
        chatRoomMessage.setRoomId(roomId);
        return chatRoomMessage;
    }

    public String getRoomId() {
        return room_id;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    public void setLuckyBagInfo(LuckyBagInfo luckyBagInfo) {
        this.luckyBagInfo = luckyBagInfo;
    }

    public boolean isAdvMatch() {
        return advMatch;
    }

    public void setAdvMatch(boolean advMatch) {
        this.advMatch = advMatch;
    }

    /**
     * Prints the room id, content, route, sender, attachment and the three @ fields only; price,
     * lucky bag, msRoomId, translation and display flags are left out.
     */
    @Override
    public String toString() {
        return "ChatRoomMessage{" +
                "room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                ", aitAccount='" + aitAccount + '\'' +
                ", aitNick='" + aitNick + '\'' +
                ", aitIndex=" + aitIndex +
                '}';
    }

    public String getAitAvatar() {
        return aitAvatar;
    }

    public void setAitAvatar(String aitAvatar) {
        this.aitAvatar = aitAvatar;
    }

    public String getAitAccount() {
        return aitAccount;
    }

    public void setAitAccount(String aitAccount) {
        this.aitAccount = aitAccount;
    }

    public String getAitNick() {
        return aitNick;
    }

    public void setAitNick(String aitNick) {
        this.aitNick = aitNick;
    }

    public int getAitIndex() {
        return aitIndex;
    }

    public void setAitIndex(int aitIndex) {
        this.aitIndex = aitIndex;
    }

    public long getMsRoomId() {
        return msRoomId;
    }

    public void setMsRoomId(long msRoomId) {
        this.msRoomId = msRoomId;
    }

    public String getShowAnchorGift() {
        return showAnchorGift;
    }

    public void setShowAnchorGift(String showAnchorGift) {
        this.showAnchorGift = showAnchorGift;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public boolean isShowOriginText() {
        return isShowOriginText;
    }

    public void setShowOriginText(boolean showOriginText) {
        isShowOriginText = showOriginText;
    }

    public int getTranslateCancelCount() {
        return translateCancelCount;
    }

    public void setTranslateCancelCount(int translateCancelCount) {
        this.translateCancelCount = translateCancelCount;
    }
}
