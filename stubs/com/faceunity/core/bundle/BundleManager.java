/*
 * Stand-in for the FaceUnity beauty SDK's bundle manager (not served): releases loaded items by their
 * handle through the stand-in com.faceunity.wrapper.faceunity. e() is the name its minified caller uses.
 */
package com.faceunity.core.bundle;

import com.faceunity.wrapper.faceunity;

public class BundleManager {

    private static final BundleManager INSTANCE = new BundleManager();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    /** Destroys the item with this handle. */
    public void e(int handle) {
        if (handle > 0) {
            faceunity.fuDestroyItem(handle);
        }
    }
}
