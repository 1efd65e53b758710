/*
 * Serializable record of a user id and the last app launch timestamp, with plain getters and
 * setters and a readable toString.
 */
package com.pelridor.xchat_core.statistic;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AppStartReportInfo implements Serializable {


    /**
     * 用户id
     */
    private Long uid;

    /**
     * 上次启动app的时间戳
     */
    private long lastLaunchAppTime;

    public long getLastLaunchAppTime() {
        return lastLaunchAppTime;
    }

    public Long getUid() {
        return uid;
    }

    public void setLastLaunchAppTime(long lastLaunchAppTime) {
        this.lastLaunchAppTime = lastLaunchAppTime;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // uid is a boxed Long with no default, so it prints as null in quotes until setUid is
        // called; lastLaunchAppTime prints as 0 until set.
        return "AppStartReportInfo{" +
                "uid='" + uid + '\'' +
                ", lastLaunchAppTime=" + lastLaunchAppTime +
                '}';
    }
}
