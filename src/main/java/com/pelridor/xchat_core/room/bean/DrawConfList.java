/*
 * One draw option in DrawCfg's list, pairing a draw type with a draw count, with accessors and a
 * toString.
 */
package com.pelridor.xchat_core.room.bean;

public class DrawConfList {
    private int drawType;  //抽奖类型
    private int drawCount;  //抽奖次数

    public int getDrawCount() {
        return drawCount;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DrawConfList{").append("drawType=").append(drawType)
                .append(", drawCount=").append(drawCount).append('}').toString();
    }
}
