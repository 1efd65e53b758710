/*
 * Holds a whole ranking as one list of rows and exposes that list through plain accessors.
 */
package com.pelridor.xchat_core.bean;

import java.util.List;

/**
 * 排行榜
 */
public class RankingInfo {
    private List<RankingItemInfo> list;

    public List<RankingItemInfo> getList() {
        return list;
    }

    public void setList(List<RankingItemInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Each row is printed through its own toString, and a null list prints as "null".
        return "RankingInfo{" +
                "list=" + list +
                '}';
    }
}
