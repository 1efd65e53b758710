/*
 * Carries an anchor task's progress: name, level, progress bar value, total, next-level threshold,
 * an end flag, a page URL, full totals and a list of gift images. Gson maps JSON to the annotated
 * fields. GiftBean holds each gift's picture link.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnchorTaskInfo implements Serializable {


    /**
     * The SerializedName keys equal the field names. They pin the JSON keys, so renaming a field
     * in Java does not change what Gson reads or writes.
     */
    @SerializedName("taskName")
    private String taskName;
    @SerializedName("lv")
    private int lv;
    /**
     * Kept as a float exactly as received. No clamping to a range is done here.
     */
    @SerializedName("progressBar")
    private float progressBar;
    @SerializedName("total")
    private int total;
    @SerializedName("nextLvValue")
    private int nextLvValue;


    /**
     * These fields have no annotation, so Gson matches them by the field name itself. Renaming one
     * changes the JSON key it reads.
     */
    private boolean end;
    private String htmlUrl;

    private int fullTotal;
    private int fullLv;

    /**
     * Returned and stored as the same list reference, with no copy. It is null when the JSON has
     * no gift entry.
     */
    private List<GiftBean> gift;

    public int getFullLv() {
        return fullLv;
    }

    public int getFullTotal() {
        return fullTotal;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public int getLv() {
        return lv;
    }

    public int getNextLvValue() {
        return nextLvValue;
    }

    public float getProgressBar() {
        return progressBar;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setFullLv(int fullLv) {
        this.fullLv = fullLv;
    }

    public void setFullTotal(int fullTotal) {
        this.fullTotal = fullTotal;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setNextLvValue(int nextLvValue) {
        this.nextLvValue = nextLvValue;
    }

    public void setProgressBar(float progressBar) {
        this.progressBar = progressBar;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Must be Serializable itself: Java serialization of AnchorTaskInfo writes the gift list's
     * elements and would throw NotSerializableException otherwise.
     */
    public static class GiftBean implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
