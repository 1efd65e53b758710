package com.pelridor.xchat_core.room.face;

import java.io.File;
import java.io.Serializable;

/**
 * A face: its images are files "pinyinName_index.png" in its folder; the animation runs over
 * animStartPos..animEndPos, and a luck face ends on resultCount images drawn from
 * resultIndexStart..resultIndexEnd.
 */
public class FaceInfo implements Serializable {
    private int id;
    private String name;
    private String pinyinName;
    private String faceFolder;
    private int iconImageIndex;
    private int animStartPos;
    private int animEndPos;
    private int animDuration;
    private boolean isLuckFace;
    private int resultIndexStart;
    private int resultIndexEnd;
    private int resultCount;

    public int getId() {
        return id;
    }

    /** The name shown under the face. */
    public String getCNName() {
        return name;
    }

    public int getIconImageIndex() {
        return iconImageIndex;
    }

    public String getFacePath(int index) {
        return faceFolder + File.separator + pinyinName + "_" + index + ".png";
    }

    public void setFaceFolder(String faceFolder) {
        this.faceFolder = faceFolder;
    }

    public int getAnimStartPos() {
        return animStartPos;
    }

    public int getAnimEndPos() {
        return animEndPos;
    }

    /** How long the animation runs, in milliseconds. */
    public int getAnimDuration() {
        return animDuration;
    }

    public boolean isLuckFace() {
        return isLuckFace;
    }

    public int getResultIndexStart() {
        return resultIndexStart;
    }

    public int getResultIndexEnd() {
        return resultIndexEnd;
    }

    public int getResultCount() {
        return resultCount;
    }
}
