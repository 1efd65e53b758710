/*
 * Holds a game result read from JSON with Gson, mapping six keys into String fields, and can also
 * go through Java serialization. Values are only stored and returned, and toString lists all six.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.StringUtils;

public class RoomGameScoreInfo implements Serializable {
    @SerializedName("winUserId")
    private String winUserId;

    @SerializedName("winNick")
    private String winNick;

    @SerializedName("win")
    private String win;

    @SerializedName("tips")
    private String tips;

    /**
     * Kept as one raw String; nothing here splits or parses it.
     */
    @SerializedName("showUids")
    private String showUids;

    @SerializedName("game")
    private String game;

    public String getWinUserId() {
        return winUserId;
    }

    public void setWinUserId(String winUserId) {
        this.winUserId = winUserId;
    }

    public String getWinNick() {
        return winNick;
    }

    public void setWinNick(String winNick) {
        this.winNick = winNick;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getShowUids() {
        return showUids;
    }

    public void setShowUids(String showUids) {
        this.showUids = showUids;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    @Override
    public String toString() {
        // Builds every part except the last field in a StringBuilder, then hands that builder,
        // game and the closing text to StringUtils.concat.
        return StringUtils.concat(new StringBuilder("RoomGameScoreInfo{winUserId='").append(winUserId)
            .append("', winNick='").append(winNick)
            .append("', win='").append(win)
            .append("', tips='").append(tips)
            .append("', showUids='").append(showUids)
            .append("', game='"), game, "'}");
    }
}
