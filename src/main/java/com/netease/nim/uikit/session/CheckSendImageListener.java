/*
 * Callback that takes a picture marker id for an image-send check.
 */
package com.netease.nim.uikit.session;

public interface CheckSendImageListener {
    void onCheckSendImage(int picMarkerId);
}
