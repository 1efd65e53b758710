/*
 * Holds a record decoded from JSON with Gson and kept Serializable: a state code, charge count,
 * interval, last charge time as text, popup style, an agent list and a list of RewardDTO entries.
 * The only logic is in three predicates over state: canShowDiscount accepts 0, 1 and MORE_CHARGE
 * (2), isFirstRecharge accepts only 0, and isInSecondChargeTime accepts only 1. All other members
 * pass values through unchanged, and the list getters return the stored list itself.
 */
package com.pelridor.xchat_core.home;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.pay.bean.AgentInfo;

import java.io.Serializable;
import java.util.List;

public class LuckyChargeInfo implements Serializable {
    /**
     * State value 2; canShowDiscount accepts it alongside 0 and 1, while neither of the other two
     * predicates does.
     */
    public static final int MORE_CHARGE = 2;
    private String agentChatText;
    private List<AgentInfo> agentList;
    @SerializedName("chargeCount")
    private int chargeCount;
    private long intervalHour;
    /**
     * Kept as the raw text from the JSON; nothing in this class parses it into a time.
     */
    @SerializedName("lastChargeTime")
    private String lastChargeTime;
    private int popupStyle;
    @SerializedName("reward")
    private List<RewardDTO> reward;
    /**
     * Code tested by the predicates below; when the JSON has no state key it stays 0, so such a
     * record reads as isFirstRecharge() true.
     */
    private int state;


    /**
     * True for exactly the states 0, 1 and 2; for example state 3 or -1 gives false, so a new
     * state value is excluded until it is added here.
     */
    public boolean canShowDiscount() {
        return state == 0 || state == 1 || state == MORE_CHARGE;
    }

    public String getAgentChatText() {
        return agentChatText;
    }

    public List<AgentInfo> getAgentList() {
        return agentList;
    }

    public int getChargeCount() {
        return chargeCount;
    }

    public long getIntervalHour() {
        return intervalHour;
    }

    public String getLastChargeTime() {
        return lastChargeTime;
    }

    public int getPopupStyle() {
        return popupStyle;
    }

    public List<RewardDTO> getReward() {
        return reward;
    }

    public int getState() {
        return state;
    }

    public boolean isFirstRecharge() {
        return state == 0;
    }

    public boolean isInSecondChargeTime() {
        return state == 1;
    }

    public void setAgentChatText(String agentChatText) {
        this.agentChatText = agentChatText;
    }

    public void setAgentList(List<AgentInfo> agentList) {
        this.agentList = agentList;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public void setIntervalHour(long intervalHour) {
        this.intervalHour = intervalHour;
    }

    public void setLastChargeTime(String lastChargeTime) {
        this.lastChargeTime = lastChargeTime;
    }

    public void setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
    }

    public void setReward(List<RewardDTO> reward) {
        this.reward = reward;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One reward entry; unannotated fields such as displayName, type and typeName are matched by
     * their own names and stay at defaults when absent.
     */
    public static class RewardDTO implements Serializable {
        @SerializedName("dayOrNum")
        private int dayOrNum;
        private String displayName;
        @SerializedName("name")
        private String name;
        @SerializedName("nick")
        private String nick;
        @SerializedName("rate")
        private float rate;
        private int type;
        private String typeName;
        @SerializedName("url")
        private String url;

        public int getDayOrNum() {
            return dayOrNum;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the String field typed as Object, so callers need a cast or toString() to use it
         * as text.
         */
        public Object getNick() {
            return nick;
        }

        public float getRate() {
            return rate;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUrl() {
            return url;
        }

        public void setDayOrNum(int dayOrNum) {
            this.dayOrNum = dayOrNum;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
