/*
 * Stand-in for io.agora.rtc2.ChannelMediaOptions (Agora RTC 4.x): the options of a join. A null field
 * keeps the engine's current setting.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {

    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCustomAudioTrack;
    public Boolean publishCustomVideoTrack;
    public Boolean publishMediaPlayerAudioTrack;
    public Boolean publishMediaPlayerVideoTrack;
    public Integer publishMediaPlayerId;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean enableAudioRecordingOrPlayout;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Integer channelProfile;
    public String token;
}
