/*
 * Carries one ranking result: the ordered RankItemInfo entries plus two long values, now and
 * countdown, which this class stores without relating them.
 */
package com.pelridor.xchat_core.rank;

import java.util.List;

/**
 * <p>排行榜信息</p>
 *
 */
public class RankInfo {

    private long countdown;
    private long now;
    private List<RankItemInfo> rankVoList;
    public long getCountdown() {
        return countdown;
    }

    public long getNow() {
        return now;
    }

    /**
     * Returns the held list reference, which is null until setRankVoList is called.
     */
    public List<RankItemInfo> getRankVoList() {
        return rankVoList;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setRankVoList(List<RankItemInfo> rankVoList) {
        this.rankVoList = rankVoList;
    }

    /**
     * Prints the list through each RankItemInfo's own toString, so the output grows with the
     * number of entries.
     */
    @Override
    public String toString() {
        return "RankInfo{" +
                "rankVoList=" + rankVoList +
                ", now=" + now +
                ", countdown=" + countdown +
                '}';
    }
}
