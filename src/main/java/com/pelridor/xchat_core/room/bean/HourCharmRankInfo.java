/*
 * Serializable holder for a rank, a distance value and a list of chat room members, with a
 * toString for logging.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public class HourCharmRankInfo implements java.io.Serializable {
    private int rank;

    private double distance;
    /**
     * Because the class is Serializable, this list and its elements must also be serializable, or
     * Java serialization of an instance fails.
     */
    private List<IMChatRoomMember> topUsers;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<IMChatRoomMember> getTopUsers() {
        return topUsers;
    }

    public void setTopUsers(List<IMChatRoomMember> topUsers) {
        this.topUsers = topUsers;
    }

    @Override
    public String toString() {
        // Leaves out topUsers, so logged output shows only rank and distance.
        return "HourCharmRankInfo{" +
                "rank=" + rank +
                ", distance=" + distance +
                '}';
    }
}
