/*
 * Holds the number of free barrages available, with an accessor pair and a toString.
 */
package com.pelridor.xchat_core.room.bean;

public class FreeBarragesBean {
    private int barrageNum;

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("FreeBarragesBean{").append("barrageNum=")
                .append(barrageNum).append('}').toString();
    }
}
