/*
 * Holds two flags: an int red-dot marker and a boolean that controls whether the entry shows, with
 * plain accessors and no checks on the int.
 */
package com.pelridor.xchat_core.bean;

public class GrowthTaskStatus {
    private int redPoint; //1 有小红点，0 没有小红点
    private boolean show; //是否显示“成长任务”

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
