/*
 * Holds match-call figures decoded from JSON by Gson and kept Serializable: prices, diamond,
 * counts, timing values and an inMatch flag. The msg field stays as raw JSON text, and getMsg
 * decodes it through GsonUtils into a MsgDTO on each call, which holds one string per language
 * key. Because only the text is stored, the outer object stays Serializable even though MsgDTO
 * does not implement Serializable. The other members pass values through unchanged.
 */
package com.pelridor.xchat_core.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.utils.GsonUtils;

import java.io.Serializable;

public class MatchCallInfo implements Serializable {
    /**
     * advPrice is a long while callPrice and diamond are ints, so their setters accept different
     * ranges.
     */
    @SerializedName("advPrice")
    private long advPrice;
    @SerializedName("callPrice")
    private int callPrice;
    @SerializedName("diamond")
    private int diamond;
    @SerializedName("freeCount")
    private int freeCount;
    @SerializedName("inMatch")
    private boolean inMatch;
    @SerializedName("intervalHour")
    private int intervalHour;
    @SerializedName("lastCallTime")
    private long lastCallTime;
    @SerializedName("lastHour")
    private int lastHour;
    @SerializedName("manTotal")
    private int manTotal;
    /**
     * Raw JSON text, not a decoded object; setMsg writes it and getMsg parses it on demand.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * No annotation, so Gson matches the key named msgId; when absent it stays 0.
     */
    private int msgId;
    @SerializedName("staySecond")
    private int staySecond;
    @SerializedName("total")
    private int total;
    @SerializedName("virtualTotal")
    private int virtualTotal;


    public long getAdvPrice() {
        return advPrice;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public int getIntervalHour() {
        return intervalHour;
    }

    public long getLastCallTime() {
        return lastCallTime;
    }

    public int getLastHour() {
        return lastHour;
    }

    public int getManTotal() {
        return manTotal;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns null without parsing.
     * Otherwise the text is parsed again on every call, giving a fresh MsgDTO each time, and
     * changes made to that instance are not written back to msg. For example, msg {"en":"Hi"}
     * yields an object whose getEn() is "Hi" and whose other getters return null.
     */
    public MsgDTO getMsg() {
        if (!TextUtils.isEmpty(msg)) {
            return GsonUtils.Companion.fromJson(msg, MsgDTO.class);
        }
        return null;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getStaySecond() {
        return staySecond;
    }

    public int getTotal() {
        return total;
    }

    public int getVirtualTotal() {
        return virtualTotal;
    }

    /**
     * Read directly from the JSON boolean inMatch; false when the key is absent.
     */
    public boolean isInMatch() {
        return inMatch;
    }

    public void setAdvPrice(long advPrice) {
        this.advPrice = advPrice;
    }

    public void setCallPrice(int callPrice) {
        this.callPrice = callPrice;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setInMatch(boolean inMatch) {
        this.inMatch = inMatch;
    }

    public void setIntervalHour(int intervalHour) {
        this.intervalHour = intervalHour;
    }

    public void setLastCallTime(long lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    public void setLastHour(int lastHour) {
        this.lastHour = lastHour;
    }

    public void setManTotal(int manTotal) {
        this.manTotal = manTotal;
    }

    /**
     * Takes JSON text whose keys should match those of MsgDTO for getMsg to fill its fields; the
     * string is stored as given.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setStaySecond(int staySecond) {
        this.staySecond = staySecond;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVirtualTotal(int virtualTotal) {
        this.virtualTotal = virtualTotal;
    }

    /**
     * One string per JSON key ar, cn, en, es, hk, in, pt, th, tr, tw and vi; keys missing from the
     * text leave their field null. No method here picks a value for a given language.
     */
    public static class MsgDTO {
        @SerializedName("ar")
        private String ar;
        @SerializedName("cn")
        private String cn;
        @SerializedName("en")
        private String en;
        @SerializedName("es")
        private String es;
        @SerializedName("hk")
        private String hk;
        @SerializedName("in")
        private String in;
        @SerializedName("pt")
        private String pt;
        @SerializedName("th")
        private String th;
        @SerializedName("tr")
        private String tr;
        @SerializedName("tw")
        private String tw;
        @SerializedName("vi")
        private String vi;

        public String getAr() {
            return ar;
        }

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public String getEs() {
            return es;
        }

        public String getHk() {
            return hk;
        }

        public String getIn() {
            return in;
        }

        public String getPt() {
            return pt;
        }

        public String getTh() {
            return th;
        }

        public String getTr() {
            return tr;
        }

        public String getTw() {
            return tw;
        }

        public String getVi() {
            return vi;
        }

        public void setAr(String ar) {
            this.ar = ar;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setEs(String es) {
            this.es = es;
        }

        public void setHk(String hk) {
            this.hk = hk;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setTh(String th) {
            this.th = th;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

        public void setTw(String tw) {
            this.tw = tw;
        }

        public void setVi(String vi) {
            this.vi = vi;
        }
    }
}
