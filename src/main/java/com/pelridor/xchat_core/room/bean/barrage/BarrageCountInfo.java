package com.pelridor.xchat_core.room.bean.barrage;

import unnamed.StringUtils2;

/**
 * Only a count; no bound or sign check is made on barrageNum.
 */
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
        // Appends the count and the closing brace in one call.
        return StringUtils2.appendWithSuffix(sb, this.barrageNum, '}');
    }
}
