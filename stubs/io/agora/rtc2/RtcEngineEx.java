/*
 * Stand-in for io.agora.rtc2.RtcEngineEx (Agora RTC 4.x, native): the multi-channel calls, each on an
 * RtcConnection with its own event handler. The engine that RtcEngine.create() gives is one of these.
 */
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public abstract class RtcEngineEx extends RtcEngine {

    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection);

    public abstract int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection);

    public abstract int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteVideoStreamsEx(boolean muted, RtcConnection connection);

    public abstract int getConnectionStateEx(RtcConnection connection);
}
