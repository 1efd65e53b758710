/*
 * Stand-in for com.faceunity.core.support.SDKController (FaceUnity beauty SDK, native; not served): the
 * table of system error codes to messages that callers look errors up in (the codes the stand-in
 * com.faceunity.wrapper.faceunity reports).
 */
package com.faceunity.core.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SDKController {

    public static final Map<Integer, String> systemErrorMaps;

    static {
        Map<Integer, String> map = new HashMap<>();
        // the one error the stand-in's faceunity.fuCreateItemFromPackage reports
        map.put(1, "invalid item data");
        systemErrorMaps = Collections.unmodifiableMap(map);
    }
}
