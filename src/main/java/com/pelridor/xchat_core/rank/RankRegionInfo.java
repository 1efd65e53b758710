/*
 * Pairs an int region code with its display name; both are set once through the constructor and
 * exposed only through getters.
 */
package com.pelridor.xchat_core.rank;

public class RankRegionInfo {
    private int rankRegion;
    private String name;

    /**
     * Stores name as passed, null included; with no setters, these values stay fixed for the
     * class's own code.
     */
    public RankRegionInfo(int rankRegion,String name){
        this.rankRegion = rankRegion;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getRankRegion() {
        return rankRegion;
    }

    @Override
    public String toString() {
        return "RankRegionInfo{" +
                "rankRegion=" + rankRegion +
                ", name='" + name + '\'' +
                '}';
    }
}
