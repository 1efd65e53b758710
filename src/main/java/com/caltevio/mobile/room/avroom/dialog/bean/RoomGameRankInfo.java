/*
 * Wraps a JSON object whose "list" array Gson decodes into RoomGameRankItemInfo entries, in array
 * order. Each entry is a flat set of id, name, icon and int amount fields that Gson fills by
 * reflection, without calling the setters. Both classes are Serializable, so the decoded list can
 * be handed on whole.
 */
package com.caltevio.mobile.room.avroom.dialog.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomGameRankInfo implements Serializable {

    private List<RoomGameRankItemInfo> list;

    public List<RoomGameRankItemInfo> getList() {
        return list;
    }

    public void setList(List<RoomGameRankItemInfo> list) {
        this.list = list;
    }

    /**
     * uid and erbanNo are int here, so values must fit in int or Gson fails the parse. Absent
     * string keys leave null, and absent numbers leave 0.
     */
    public static class RoomGameRankItemInfo implements Serializable{

        @SerializedName("uid")
        private int uid;
        @SerializedName("erbanNo")
        private int erbanNo;
        @SerializedName("nick")
        private String nick;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("country")
        private String country;
        @SerializedName("countryIcon")
        private String countryIcon;
        /**
         * An int, so the total must stay within 2,147,483,647, and a missing key reads as 0.
         */
        @SerializedName("investGoldNum")
        private int investGoldNum;
        @SerializedName("gameIcon")
        private String gameIcon;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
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

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public void setCountryIcon(String countryIcon) {
            this.countryIcon = countryIcon;
        }

        public int getInvestGoldNum() {
            return investGoldNum;
        }

        public void setInvestGoldNum(int investGoldNum) {
            this.investGoldNum = investGoldNum;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

    }
}
