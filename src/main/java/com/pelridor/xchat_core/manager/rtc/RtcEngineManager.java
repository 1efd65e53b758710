package com.pelridor.xchat_core.manager.rtc;

/**
 * Gives the RTC engine the room runs on. Rooms run on Agora (AgoraRtcEngine) whatever channel the
 * server names, so get() and getAgoraRtcEngine() are the same engine.
 */
public final class RtcEngineManager {

    private RtcEngineManager() {
    }

    public static AgoraRtcEngine get() {
        return AgoraRtcEngine.get();
    }

    public static AgoraRtcEngine getAgoraRtcEngine() {
        return AgoraRtcEngine.get();
    }
}
