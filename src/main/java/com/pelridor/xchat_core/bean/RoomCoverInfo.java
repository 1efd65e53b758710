/*
 * Describes a room's cover state: a status code, a cover URL, the URL of the current cover, a list
 * of cover URLs and a reset flag. Every value goes in and comes out through accessors that do no
 * checks.
 */
package com.pelridor.xchat_core.bean;

import java.util.List;

public class RoomCoverInfo {
    /**
     * Starts at -1 until set, which keeps a status that was never reported apart from a status of
     * 0.
     */
    private int coverStatus = -1;
    /**
     * coverUrl and currentCoverUrl are independent, and setting one never updates the other.
     */
    private String coverUrl;
    private String currentCoverUrl;
    /**
     * Stored by reference: a null list stays null, and changes made through the returned list show
     * up here.
     */
    private List<String> coverList;
    private boolean currentReset;

    public List<String> getCoverList() {
        return coverList;
    }

    public int getCoverStatus() {
        return coverStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }


    public String getCurrentCoverUrl() {
        return currentCoverUrl;
    }

    public boolean isCurrentReset() {
        return currentReset;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    public void setCoverStatus(int coverStatus) {
        this.coverStatus = coverStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    public void setCurrentCoverUrl(String currentCoverUrl) {
        this.currentCoverUrl = currentCoverUrl;
    }

    public void setCurrentReset(boolean currentReset) {
        this.currentReset = currentReset;
    }
}
