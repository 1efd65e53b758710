/*
 * Stand-in for io.agora.rtc2.RtcEngine (Agora RTC 4.x, native code that can't load on a JVM). create()
 * gives one process-wide engine (StandInRtcEngine) that keeps the real channel state (joins, roles,
 * mutes, mixing, relays) in in-process channels and fires the event handler callbacks for it; it sends
 * and plays no media. Methods return 0 on success and a negative error code otherwise.
 */
package io.agora.rtc2;

import android.content.Context;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {

    private static final Object LOCK = new Object();
    private static StandInRtcEngine instance;

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    /**
     * Apart from the null checks, only the app id, event handler, channel profile and audio
     * scenario are used. The area code and native library path are ignored, where the library uses
     * them to choose server regions and to load its native code.
     */
    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("config and its context can't be null");
        }
        if (config.mAppId == null || config.mAppId.trim().isEmpty()) {
            throw new RuntimeException("invalid app id, error code " + Constants.ERR_INVALID_APP_ID);
        }
        synchronized (LOCK) {
            if (instance == null) {
                instance = new StandInRtcEngine(config);
            }
            return instance;
        }
    }

    /** Leaves every channel without callbacks and releases the engine; its later calls fail with -7. */
    public static void destroy() {
        StandInRtcEngine engine;
        synchronized (LOCK) {
            engine = instance;
            instance = null;
        }
        if (engine != null) {
            engine.release();
        }
    }

    /**
     * Gives a fixed string here, where the library reports the version of the native SDK it has
     * loaded.
     */
    public static String getSdkVersion() {
        return "4.3.0-stand-in";
    }

    /**
     * Gives only the word and the number here, where the library gives a description of the code.
     */
    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public abstract void addHandler(IRtcEngineEventHandler handler);

    public abstract void removeHandler(IRtcEngineEventHandler handler);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setClientRole(int role, ClientRoleOptions options);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options);

    public abstract int updateChannelMediaOptions(ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int getConnectionState();

    public abstract int enableAudio();

    public abstract int disableAudio();

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int enableVideo();

    public abstract int disableVideo();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int setAudioProfile(int profile);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setAudioScenario(int scenario);

    public abstract int setParameters(String parameters);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteAllRemoteVideoStreams(boolean muted);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int switchCamera();

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int adjustUserPlaybackSignalVolume(int uid, int volume);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle);

    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int getAudioMixingDuration();

    public abstract int getAudioMixingCurrentPosition();

    public abstract int setAudioMixingPosition(int pos);

    public abstract int startChannelMediaRelay(ChannelMediaRelayConfiguration config);

    public abstract int updateChannelMediaRelay(ChannelMediaRelayConfiguration config);

    public abstract int stopChannelMediaRelay();

    public abstract int pauseAllChannelMediaRelay();

    public abstract int resumeAllChannelMediaRelay();

    public abstract IMediaPlayer createMediaPlayer();

    public abstract String getCallId();
}
