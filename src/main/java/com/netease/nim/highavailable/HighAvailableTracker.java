/*
 * Holds the request-scene codes used by HavHttpRequest.requestScene, along with a native pointer
 * and environment handle. setHavHttpRequestTracker registers an HTTP request tracker callback
 * through a static native method, but only when both values are non-zero.
 */
package com.netease.nim.highavailable;

public class HighAvailableTracker {
    public static final int REQUEST_SCENE_UNKNOWN = 0;
    public static final int REQUEST_SCENE_IM_LBS = 1;
    public static final int REQUEST_SCENE_CHATROOM_LBS = 2;
    public static final int REQUEST_SCENE_NOS_LBS = 3;
    public static final int REQUEST_SCENE_AB_TEST = 4;
    public static final int REQUEST_SCENE_CUSTOM = 5;

    private final long nativePtr;
    private final int environmentHandle;

    public HighAvailableTracker(long nativePtr, int environmentHandle) {
        this.nativePtr = nativePtr;
        this.environmentHandle = environmentHandle;
    }

    public int getEnvironmentHandle() {
        return environmentHandle;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public void setHavHttpRequestTracker(HighAvailableTrackerCallback havHttpRequestTracker) {
        // A zero pointer or handle makes registration a silent no-op. The two values are only
        // checked here, never passed to the native call.
        if (nativePtr == 0 || environmentHandle == 0) {
            return;
        }
        HighAvailableObject.nativeSetHavHttpRequestTracker(havHttpRequestTracker);
    }

}
