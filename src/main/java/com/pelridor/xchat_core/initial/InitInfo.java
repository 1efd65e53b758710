/*
 * Serializable wrapper around a single FaceComponent stored as faceJson; toString embeds that
 * component's own text, or null when none was set.
 */
package com.pelridor.xchat_core.initial;

import java.io.Serializable;

/**
 * 初始化信息
 *
 */

public class InitInfo implements Serializable {

    private FaceComponent faceJson;

    public FaceComponent getFaceJson() {
        return faceJson;
    }

    public void setFaceJson(FaceComponent faceJson) {
        this.faceJson = faceJson;
    }

    @Override
    public String toString() {
        return "InitInfo{" +
                "faceJson=" + faceJson +
                '}';
    }
}
