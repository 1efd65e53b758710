/*
 * The callback set through IBaseRtcEngine.setOnLoginCompletionListener. The interface's default
 * setter ignores it, so only engines that override that setter call onLoginCompletionFail.
 */
package com.pelridor.xchat_core.manager.rtc;

public interface OnLoginCompletionListener {

    void onLoginCompletionFail(String appId);
}
