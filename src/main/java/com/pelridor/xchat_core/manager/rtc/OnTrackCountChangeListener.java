/*
 * The callback set through IBaseRtcEngine.setOnTrackCountChangeListener. The default setter
 * ignores it, so only engines that override that setter call onStatus.
 */
package com.pelridor.xchat_core.manager.rtc;

public interface OnTrackCountChangeListener {

    void onStatus(int status);

}
