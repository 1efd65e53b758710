/*
 * Serializable holder for a splash entry: picture, link, type, path and a millisecond count, each
 * with a plain getter and setter and no validation.
 */
package com.pelridor.xchat_core.initial;

import java.io.Serializable;

/**
 * 闪屏 js
 */

public class SplashComponent implements Serializable {

    private String pict;
    private String link;
    /**
     * A plain int, 0 until set; this class defines no values for it.
     */
    private int type;
    private String path;
    /**
     * Stored as a long, so values beyond the int range are kept; no unit conversion or lower bound
     * is applied here.
     */
    private long millisecond;

    public String getLink() {
        return link;
    }

    public long getMillisecond() {
        return millisecond;
    }

    public String getPath() {
        return path;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}
