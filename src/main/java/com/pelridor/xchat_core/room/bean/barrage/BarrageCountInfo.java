/*
 * Wraps a single barrage count with accessors and a toString.
 */
package com.pelridor.xchat_core.room.bean.barrage;


public class BarrageCountInfo {
    private int barrageNum;

    public int getBarrageNum() {
        return this.barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BarrageCountInfo{barrageNum=");
        // With barrageNum 3 this yields BarrageCountInfo{barrageNum=3}.
        return sb.append(this.barrageNum).append('}').toString();
    }
}
