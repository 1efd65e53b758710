/*
 * Receives camera capture events. The start, stop and switch hooks have empty default bodies, so a
 * subclass only has to implement onCaptureVideoFrame, whose int result goes back to whoever calls
 * it.
 */
package com.pelridor.xchat_core.manager.rtc;

public abstract class AbstractFrameCaptureCallback {

    public void onCapturerStarted() {
    }

    public void onCapturerStopped() {
    }

    public void onCameraSwitched(int facing, int id) {
    }

    public abstract int onCaptureVideoFrame(int format, byte[] data, int width,
                                            int height, long timestamp);
}
