/*
 * A chained-setter value object pairing a log id with a day selector. Both setters return this, so
 * callers can write new LogEvent().setLogId(id).setDay(DAY_ONE_DAY_BEFORE).
 */
package com.pelridor.xchat_core.manager.log;

public class LogEvent {
    private int logId;
    /**
     * Defaults to DAY_TO_DAY, which is 1. That constant is a compile-time constant, so it can be
     * used here before its declaration.
     */
    private int mDay = DAY_TO_DAY;
    /**
     * 当天
     */
    public static final int DAY_TO_DAY = 1;
    /**
     * 昨天
     */
    public static final int DAY_ONE_DAY_BEFORE = 2;
    /**
     * 前天
     */
    public static final int DAY_TWO_DAY_BEFORE = 3;

    public int getDay() {
        return mDay;
    }

    public int getLogId() {
        return logId;
    }

    public LogEvent setDay(int day) {
        mDay = day;
        return this;
    }

    public LogEvent setLogId(int logIdT) {
        this.logId = logIdT;
        return this;
    }

    /**
     * Prints only mDay. logId is not part of the output.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogEvent{mDay=");
        sb.append(this.mDay);
        sb.append('}');
        return sb.toString();
    }
}
