/*
 * The contract every RTC engine implementation follows, covering engine setup, channel join and
 * leave, role changes, mute control, video canvases, audio mixing, cross-room relay and stream
 * playback. Abstract methods must be written by each engine. Default methods do nothing or return
 * fixed values, so an engine without that feature can skip it: -1 from queryDeviceScore and
 * renewToken, 1 from getAudioMixingCycleCount, false from both video-mute checks. BaseRtcEngine
 * overrides the mute and role getters with its fields.
 */
package com.pelridor.xchat_core.manager.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import com.pelridor.xchat_core.manager.rtc.player.BaseRtcPlayer;
import com.pelridor.xchat_core.manager.rtc.tencent.SnapVideoHelper;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;

import io.agora.rtc2.video.VideoCanvas;

import java.util.Map;

public interface IBaseRtcEngine {

    void initRtcEngine();

    /**
     * BaseRtcEngine overrides this and isLocalVideoMute with its own fields. The false default
     * applies only to implementations that do not extend it.
     */
    default boolean isRemoteVideoMute() {
        return false;
    }

    default boolean isLocalVideoMute() {
        return false;
    }

    /**
     * The default drops the listener, so an engine must override this for the listener to receive
     * onStatus calls. The same holds for the login-completion listener.
     */
    default void setOnTrackCountChangeListener(OnTrackCountChangeListener listener) {
    }

    default void setOnLoginCompletionListener(OnLoginCompletionListener listener) {
    }

    void setPreviewVideoConfig();

    void leaveChannel();

    /**
     * One of two configEngine overloads: this one takes a preview width, an audio-preview flag and
     * a virtual-image flag. The other takes a video height and a flip flag, and both must be
     * implemented.
     */
    void configEngine(int previewWidth, int enableAudioPreview, boolean virtualImage);

    /**
     * Returns -1 unless the engine overrides it.
     */
    default int queryDeviceScore() {
        return -1;
    }

    void enableContentInspect(boolean isEnable);

    /**
     * This overload must be implemented. The three-argument startPreview below has a no-op
     * default.
     */
    void startPreview(boolean reset);

    void switchCameraFacing();

    void adjustAudioMixingVolume(int value);

    int setMute(int uid, boolean mute);

    int muteLocalVideoStream(boolean mute);

    int muteRemoteAudioStream(int uid, boolean mute);

    void setBeMuted(boolean beMuted);

    void configEngine(int videoHeight, boolean flip);

    int muteAllRemoteAudioAndVideoStreams(boolean mute);

    /**
     * A channel-scoped counterpart of joinChannel, keyed by agoraChannelId. setRoleEx and
     * leaveChannelEx take the same id.
     */
    boolean joinChannelEx(long agoraChannelId, String s, long uid, boolean isCanSpeak);

    BaseRtcPlayer getRtcPlayer();

    void setupRemoteVideoEx(VideoDisplayCanvas canvas, Long agoraChannelId);

    void setupRemoteVideo(VideoDisplayCanvas canvas);

    int startAudioMixing(String filePath, boolean loopback, int cycle);

    void play(String url);

    RtcDisplayView addRtcDisplayView(Context context, int uid, boolean isBroadcaster, String userAccount, boolean local, ViewGroup paParent, boolean hasRemoveView, ViewGroup.LayoutParams layoutParams);

    void setRole(int role, int type);

    void setRoomRole(int role, int roomType);

    void setupLocalVideo(VideoDisplayCanvas canvas);

    /**
     * Stops the relay started by linkMSStartRelaySteam. pauseAllChannelMediaRelay and
     * resumeAllChannelMediaRelay pause and resume it in between.
     */
    boolean LinkMSStopRelayStream();

    boolean linkMSStartRelaySteam(Map<Long, String> channels, String token);

    boolean unlinkRoom(String targetToken, String src);

    void initPlayer();

    boolean linkRoom(PkReadyInfo payInfo, String targetToken);

    boolean resumeAllChannelMediaRelay();

    void resumeAudioMixing();

    boolean pauseAllChannelMediaRelay();

    void pauseAudioMixing();

    /**
     * Returns -1 unless overridden, so callers can tell that the engine did not apply the token.
     */
    default int renewToken(String rtcToken) {
        return -1;
    }

    default void setupRemoteView(TextureView textureView, int uid) {
    }

    boolean isMute();

    boolean isRemoteMute();

    void removeRemoteVideo(int remoteUid);

    boolean isBeMuted();

    boolean joinChannel(long uid, String rtcToken, RoomInfo roomInfo);

    /**
     * Defaults to 1, so engines that do not track mixing cycles report a single cycle.
     */
    default int getAudioMixingCycleCount() {
        return 1;
    }

    default void stopPlayingStream(String mediaUrl) {
    }

    void onMultiSeatsChanged(int roomType, int isMultiSeats);

    /**
     * The default ignores the helper, and the snapshot methods below do nothing by default, so
     * snapshots work only in engines that override all of them.
     */
    default void setSnapVideoHelper(SnapVideoHelper snapVideoHelper) {
    }

    default void snapVideoFrame() {
    }

    default void stopSnapVideoFrame() {
    }

    default void startNetworkTest() {
    }

    default void stopPreview() {
    }

    boolean isAudienceRole();

    default void sendVideoFrame(int type, int width, int height, float[] matrix, long timestamp, String textureId) {
    }

    default void sendChangeRtcMessage() {
    }

    void adjustRecordingSignalVolume(int volume);

    default void startPreview(int startPreview, String sourceType, ViewGroup rtcDisplayView) {
    }

    void stopAudioMixing();

    VideoDisplayCanvas createVideoDisplayCanvas(int uid, RtcDisplayView mActive);

    long getAudioMixingDuration();

    long getAudioMixingCurrentPosition();

    String getUserPullUrl(String userPullUrl);

    void setRoleEx(long agoraChannelId, long uid, int isBroadcaster);

    void setRemoteMute(boolean isSetBossLoginUidMute);

    void leaveChannelEx(long agoraChannelId);

    void bindPlayView(SurfaceView userPlayView);

    int setBeMutedByRemoter(int isSetBossLoginUidMute, boolean isMute);

    int muteAllRemoteVideoStreams(boolean b);

    int muteAllRemoteAudioStreams(boolean b);

    void updateTranscodingUsers();

    /**
     * One of two default no-op view hooks. setupRemoteView takes a TextureView and uid, while
     * setUpRemoteView takes an Agora VideoCanvas.
     */
    default void setUpRemoteView(VideoCanvas videoCanvas) {
    }
}
