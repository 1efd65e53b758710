/*
 * Lottery configuration: how many free draws remain, whether free drawing is enabled as an int
 * flag, and a list of draw options. The two static ints give the meaning of the flag values.
 * toString includes the list through each element's own toString.
 */
package com.pelridor.xchat_core.room.bean;

import java.util.List;

public class DrawCfg {
    /**
     * Static but not final, so any code can reassign these values. Compare freeDrawEnable against
     * them instead of bare numbers.
     */
    public static int FREE_DRAW_ENABLE = 1;//允许免费抽奖
    public static int FREE_DRAW_DISABLE = 0;//不允许免费抽奖
    private int freeDrawTimes;  //免费抽奖次数
    /**
     * Stored as an int, not a boolean. Values other than 1 or 0 are not rejected here.
     */
    private int freeDrawEnable;  //1:可以免费抽奖 0:不可以免费抽奖
    private List<DrawConfList> drawConfList;  //抽奖列表

    public List<DrawConfList> getDrawConfList() {
        return drawConfList;
    }

    public int getFreeDrawEnable() {
        return freeDrawEnable;
    }

    public int getFreeDrawTimes() {
        return freeDrawTimes;
    }

    public void setDrawConfList(List<DrawConfList> drawConfList) {
        this.drawConfList = drawConfList;
    }

    public void setFreeDrawEnable(int freeDrawEnable) {
        this.freeDrawEnable = freeDrawEnable;
    }

    public void setFreeDrawTimes(int freeDrawTimes) {
        this.freeDrawTimes = freeDrawTimes;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DrawCfg{").append("freeDrawTimes=").append(freeDrawTimes)
                .append(", freeDrawEnable=").append(freeDrawEnable).append(", drawConfList=")
                .append(drawConfList).append('}').toString();
    }
}
