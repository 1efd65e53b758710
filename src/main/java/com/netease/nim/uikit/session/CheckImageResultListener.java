/*
 * Callback that receives an image check result and a picture marker id.
 */
package com.netease.nim.uikit.session;

public interface CheckImageResultListener {

    void onCheckImageResult(int checkResult, int picMarkerId);
}
