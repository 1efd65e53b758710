/*
 * Describes one game offered in a room. It covers how the game is shown (name, icon, hot flag,
 * online count), how it is opened (jump URL, source, game code), tracking names and codes for
 * opening and betting, and a local download (URL, version, local path, progress, state). It is
 * Serializable, so the whole object can be passed or stored as one value, and every field must
 * stay serializable for that to keep working. Accessors store values without checks.
 */
package com.pelridor.xchat_core.bean;

public class RoomGameInfo implements java.io.Serializable {
    /**
     * A known value for gameSource; because both are Strings, compare them with equals rather than
     * ==.
     */
    public static final String GAME_BAISHUN = "BAISHUN";

    private int gameType;
    private String name;
    private int iconId;
    private String icon;
    private String jumpUrl;
    private String gameSource;
    private String adjustCode;
    private int onlineCount;
    private String afOpenEventName;
    private boolean autoDown;//是否自动下载
    private boolean hot;//是否显示热
    /**
     * An int flag that starts at 1, unlike the boolean flags above, which start false, so a fresh
     * object does not read as switching off.
     */
    private int quickSwitch = 1;//游戏是否支持快速切换

    /**
     * No range check is made here; any int that is set, including a negative value or one above
     * 100, is returned as is.
     */
    private int downloadProgress;
    /**
     * 下载状态，默认为0
     */
    private int downloadState = 0;

    private String gameCode;

    /**
     * The betting tracking pair, kept separate from afOpenEventName and adjustCode, which are used
     * for opening the game.
     */
    private String afBettingEventName;
    private String bettingAdjustCode;

    /**
     * Nothing here links gameLocalPath to ver or downloadUrl; updating one leaves the others as
     * they were, so callers must keep them in step.
     */
    private String downloadUrl;
    private String ver;
    private String gameLocalPath;

    public String getAdjustCode() {
        return adjustCode;
    }

    public String getAfBettingEventName() {
        return afBettingEventName;
    }

    public String getAfOpenEventName() {
        return afOpenEventName;
    }

    public String getBettingAdjustCode() {
        return bettingAdjustCode;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameLocalPath() {
        return gameLocalPath;
    }

    public String getGameSource() {
        return gameSource;
    }

    public int getGameType() {
        return gameType;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getQuickSwitch() {
        return quickSwitch;
    }

    public String getVer() {
        return ver;
    }

    public boolean isAutoDown() {
        return autoDown;
    }

    public boolean isHot() {
        return hot;
    }

    public void setAdjustCode(String adjustCode) {
        this.adjustCode = adjustCode;
    }

    public void setAfBettingEventName(String afBettingEventName) {
        this.afBettingEventName = afBettingEventName;
    }

    public void setAfOpenEventName(String afOpenEventName) {
        this.afOpenEventName = afOpenEventName;
    }

    public void setAutoDown(boolean autoDown) {
        this.autoDown = autoDown;
    }

    public void setBettingAdjustCode(String bettingAdjustCode) {
        this.bettingAdjustCode = bettingAdjustCode;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameLocalPath(String gameLocalPath) {
        this.gameLocalPath = gameLocalPath;
    }

    public void setGameSource(String gameSource) {
        this.gameSource = gameSource;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    /**
     * Accepts any int; nothing here limits the value to 0 or 1.
     */
    public void setQuickSwitch(int quickSwitch) {
        this.quickSwitch = quickSwitch;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }


}
