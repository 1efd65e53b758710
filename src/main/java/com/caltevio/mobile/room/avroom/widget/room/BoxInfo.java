/*
 * Plain serializable data holder with a getter and a setter for each of its five fields. It has no
 * logic: the setters store values as given, and getNeedTime returns the stored list itself, so
 * changes a caller makes to that list show up in this object.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxInfo implements Serializable {
    private int nowValue;

    /**
     * Null until setNeedTime is called; both ArrayList and Long are serializable, so the whole
     * object can be serialized.
     */
    private ArrayList<Long> needTime;
    /**
     * 限制的数量
     */
    private int limit;

    /**
     * 奖励钻石数量
     */
    private int diamond;

    private int noReceiveBox;

    public int getDiamond() {
        return diamond;
    }

    public int getLimit() {
        return limit;
    }

    public ArrayList<Long> getNeedTime() {
        return needTime;
    }

    public int getNoReceiveBox() {
        return noReceiveBox;
    }

    public int getNowValue() {
        return nowValue;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNeedTime(ArrayList<Long> needTime) {
        this.needTime = needTime;
    }

    public void setNoReceiveBox(int noReceiveBox) {
        this.noReceiveBox = noReceiveBox;
    }

    public void setNowValue(int nowValue) {
        this.nowValue = nowValue;
    }

}
