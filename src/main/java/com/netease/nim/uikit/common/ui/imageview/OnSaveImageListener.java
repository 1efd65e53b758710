/*
 * Callback for saving an image: success reports the saved path, and failure carries no detail.
 */
package com.netease.nim.uikit.common.ui.imageview;

public interface OnSaveImageListener {

    void onSaveSuccess(String savePath);

    void onSaveFailed();

}
