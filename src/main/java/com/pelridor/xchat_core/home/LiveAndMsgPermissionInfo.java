/*
 * Carries one response of switches and settings for going live and for messaging: auto-reply,
 * voice orders, live sales, advanced matching, room covers, games, subsidy and an unread penalty
 * count. It is a Serializable bean that Gson fills by field name, with @SerializedName on three
 * fields, and callers read it back through accessors. No field has an initialiser, so a key
 * missing from the response leaves a boolean false, a number 0 and any object or list null.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.initial.RoomLiveParam;

import java.io.Serializable;
import java.util.List;

public class LiveAndMsgPermissionInfo implements Serializable {

    /**
     * multiVideoCheck : false
     * multiShowRoomSwitch : true
     * autoMsgCheck : false  自动回复开关
     * autoIdalEdit : true 自动回复编辑按钮是否显示
     * autoIdal : true 自动回复开关状态 true开，false关
     * curAutoIdal : true 当前是否可开启自动回复
     * autoIdalMsgTip : {动态、公聊、私聊自动回复} 自动回复接口调用失败，toast提示文案
     * voiceCheck : false   语音接单开关
     * liveCheck : false   带货开播
     * roomLiveParam : null   开播信息
     * checkOptional : true 设置Optional
     * checkOptionalTip :
     * curAdvMatch : true 当前是否可开启高级匹配
     * advMatchEdit : true 高级匹配编辑按钮是否显示
     * defaultAdvMatch : true 高级匹配默认开关状态
     * roomInfo : [1号房间,2号房间,3号房间] 直播间列表
     * showGameVoice : true 是否显示游戏导入提示 true 显示
     */

    @SerializedName("autoMsgCheck")
    private boolean autoMsgCheck;
    private boolean autoIdalEdit;
    private boolean autoIdal;
    private boolean curAutoIdal  ;
    private String autoIdalMsgTip;
    /**
     * The annotation gives the same key as the field name, so renaming the field still reads the
     * voiceCheck key.
     */
    @SerializedName("voiceCheck")
    private boolean voiceCheck;
    /**
     * As with voiceCheck, the fixed key liveCheck keeps the mapping if the field is renamed.
     */
    @SerializedName("liveCheck")
    private boolean liveCheck;
    /**
     * This is null when the response carries no live info, as the example value in the table above
     * shows.
     */
    private RoomLiveParam roomLiveParam;
    /**
     * checkOptional stays false when its key is absent, so callers cannot tell an absent key from
     * a server false.
     */
    private boolean checkOptional;
    private String checkOptionalTip;
    private boolean curAdvMatch;
    private boolean advMatchEdit;
    private boolean defaultAdvMatch;
    /**
     * Holds the live-room list as RoomCoverInfo items. With no default set, it is null rather than
     * empty when the key is missing, and the same holds for gameList.
     */
    private List<RoomCoverInfo> roomInfo;
    private boolean multiVideoCheck;
    private boolean multiShowRoomSwitch;
    private boolean showGameVoice;
    private List<GameListInfo> gameList;
    private LiveSubsidyInfo liveSubsidyInfo;
    private String matchButtonDescJumpUrl;
    private String matchButtonDescText;
    /**
     * This starts at 0 and stays 0 when the key is missing, so zero and absent look the same to
     * callers.
     */
    private int unreadPenaltyCount;

    public boolean isShowGameVoice() {
        return showGameVoice;
    }

    public void setShowGameVoice(boolean showGameVoice) {
        this.showGameVoice = showGameVoice;
    }

    public String getAutoIdalMsgTip() {
        return autoIdalMsgTip;
    }

    public void setAutoIdalMsgTip(String autoIdalMsgTip) {
        this.autoIdalMsgTip = autoIdalMsgTip;
    }

    public boolean isCheckOptional() {
        return checkOptional;
    }

    public void setCheckOptional(boolean checkOptional) {
        this.checkOptional = checkOptional;
    }

    public boolean isLiveCheck() {
        return liveCheck;
    }

    public void setLiveCheck(boolean liveCheck) {
        this.liveCheck = liveCheck;
    }

    public RoomLiveParam getRoomLiveParam() {
        return roomLiveParam;
    }

    public void setRoomLiveParam(RoomLiveParam roomLiveParam) {
        this.roomLiveParam = roomLiveParam;
    }

    public boolean isAutoMsgCheck() {
        return autoMsgCheck;
    }

    public void setAutoMsgCheck(boolean autoMsgCheck) {
        this.autoMsgCheck = autoMsgCheck;
    }

    public boolean isAutoIdalEdit() {
        return autoIdalEdit;
    }

    public void setAutoIdalEdit(boolean autoIdalEdit) {
        this.autoIdalEdit = autoIdalEdit;
    }

    public boolean isAutoIdal() {
        return autoIdal;
    }

    public void setAutoIdal(boolean autoIdal) {
        this.autoIdal = autoIdal;
    }

    public boolean isVoiceCheck() {
        return voiceCheck;
    }

    public void setVoiceCheck(boolean voiceCheck) {
        this.voiceCheck = voiceCheck;
    }

    public boolean isMultiVideoCheck() {
        return true;
    }

    public void setMultiVideoCheck(boolean multiVideoCheck) {
        this.multiVideoCheck = multiVideoCheck;
    }


    public boolean isMultiShowRoomSwitch() {
        return multiShowRoomSwitch;
    }

    public void setMultiShowRoomSwitch(boolean multiShowRoomSwitch) {
        this.multiShowRoomSwitch = multiShowRoomSwitch;
    }

    public boolean isCurAutoIdal() {
        return curAutoIdal;
    }

    public void setCurAutoIdal(boolean curAutoIdal) {
        this.curAutoIdal = curAutoIdal;
    }

    public boolean isCurAdvMatch() {
        return curAdvMatch;
    }

    public void setCurAdvMatch(boolean curAdvMatch) {
        this.curAdvMatch = curAdvMatch;
    }

    public boolean isAdvMatchEdit() {
        return advMatchEdit;
    }

    public void setAdvMatchEdit(boolean advMatchEdit) {
        this.advMatchEdit = advMatchEdit;
    }

    public boolean isDefaultAdvMatch() {
        return defaultAdvMatch;
    }

    public void setDefaultAdvMatch(boolean defaultAdvMatch) {
        this.defaultAdvMatch = defaultAdvMatch;
    }

    public List<RoomCoverInfo> getRoomInfo() {
        return roomInfo;
    }

    /**
     * Stores the given list reference as is, so no copy is made.
     */
    public void setRoomInfo(List<RoomCoverInfo> roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getCheckOptionalTip() {
        return checkOptionalTip;
    }

    public void setCheckOptionalTip(String checkOptionalTip) {
        this.checkOptionalTip = checkOptionalTip;
    }

    public List<GameListInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameListInfo> gameList) {
        this.gameList = gameList;
    }

    public LiveSubsidyInfo getLiveSubsidyInfo() {
        return liveSubsidyInfo;
    }

    /**
     * Keeps the given object by reference; it is null when the response has no subsidy data.
     */
    public void setLiveSubsidyInfo(LiveSubsidyInfo liveSubsidyInfo) {
        this.liveSubsidyInfo = liveSubsidyInfo;
    }

    public String getMatchButtonDescJumpUrl() {
        return matchButtonDescJumpUrl;
    }

    public void setMatchButtonDescJumpUrl(String matchButtonDescJumpUrl) {
        this.matchButtonDescJumpUrl = matchButtonDescJumpUrl;
    }

    public String getMatchButtonDescText() {
        return matchButtonDescText;
    }

    public void setMatchButtonDescText(String matchButtonDescText) {
        this.matchButtonDescText = matchButtonDescText;
    }

    public int getUnreadPenaltyCount() {
        return unreadPenaltyCount;
    }

    public void setUnreadPenaltyCount(int unreadPenaltyCount) {
        this.unreadPenaltyCount = unreadPenaltyCount;
    }
}
