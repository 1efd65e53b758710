/*
 * Mutable record for one barrage track: how much time the track has used, whether its setup
 * succeeded, and the top margin it sits at. Accessors store and return values with no checks, and
 * toString prints all three fields.
 */
package com.pelridor.xchat_core.barrage;

public class BallisticInfo {
    private long time;//当前弹道耗费时间
    private boolean state; //是否初始化成功
    private int topMargin;//marginTop

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public String toString() {
        return "BallisticInfo{" +
                "time=" + time +
                ", state=" + state +
                ", topMargin=" + topMargin +
                '}';
    }
}
