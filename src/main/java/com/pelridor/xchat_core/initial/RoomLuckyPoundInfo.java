/*
 * Serializable holder for four string values (rocketWater, rocketTime, rocketGrade, blastGrade)
 * plus a showEgg flag. The plain getters return each field as set, while the getRoom… getters
 * return the field's initial default whenever StringFormatUtils.isEmpty reports it empty.
 */
package com.pelridor.xchat_core.initial;

import java.io.Serializable;

import unnamed.StringFormatUtils;

public class RoomLuckyPoundInfo implements Serializable {
    /**
     * The initial values "0.0", "-1", "1" and "-1" are the same defaults the getRoom… getters
     * substitute, so a fresh instance reads the same through either getter.
     */
    private String rocketWater = "0.0";
    private String rocketTime = "-1";
    private String rocketGrade = "1";
    private String blastGrade = "-1";
    private boolean showEgg;

    public String getRocketWater() {
        return rocketWater;
    }

    public void setRocketWater(String rocketWater) {
        this.rocketWater = rocketWater;
    }

    public String getRocketTime() {
        return rocketTime;
    }

    public void setRocketTime(String rocketTime) {
        this.rocketTime = rocketTime;
    }

    public String getRocketGrade() {
        return rocketGrade;
    }

    public void setRocketGrade(String rocketGrade) {
        this.rocketGrade = rocketGrade;
    }

    public String getBlastGrade() {
        return blastGrade;
    }

    public void setBlastGrade(String blastGrade) {
        this.blastGrade = blastGrade;
    }

    /**
     * Setters accept any value, so a value the check calls empty reaches callers of getBlastGrade
     * unchanged but is replaced by "-1" here.
     */
    public String getRoomBlastGrade() {
        return StringFormatUtils.isEmpty(blastGrade) ? "-1" : blastGrade;
    }

    public String getRoomRocketGrade() {
        return StringFormatUtils.isEmpty(rocketGrade) ? "1" : rocketGrade;
    }

    public String getRoomRocketTime() {
        return StringFormatUtils.isEmpty(rocketTime) ? "-1" : rocketTime;
    }

    public String getRoomRocketWater() {
        return StringFormatUtils.isEmpty(rocketWater) ? "0.0" : rocketWater;
    }

    @Override
    public String toString() {
        return "RoomLuckyPoundInfo{" +
                "rocketWater='" + rocketWater + '\'' +
                ", rocketTime='" + rocketTime + '\'' +
                ", rocketGrade='" + rocketGrade + '\'' +
                ", blastGrade='" + blastGrade + '\'' +
                ", showEgg=" + showEgg +
                '}';
    }
}
