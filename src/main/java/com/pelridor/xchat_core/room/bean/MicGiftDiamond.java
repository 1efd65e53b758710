/*
 * Pairs a long timestamp with a list of VideoMultiDiamondInfo entries, offering plain accessors
 * and a toString that includes the whole list.
 */
package com.pelridor.xchat_core.room.bean;

import java.util.List;

public class MicGiftDiamond {

    private long timeStamp;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<VideoMultiDiamondInfo> dataList;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<VideoMultiDiamondInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<VideoMultiDiamondInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "MicGiftDiamond{" +
                "timeStamp=" + timeStamp +
                ", dataList=" + dataList +
                '}';
    }
}
