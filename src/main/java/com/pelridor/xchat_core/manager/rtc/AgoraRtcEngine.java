/*
 * Builds the room's Agora engine lazily and once, from the app id of the current room, and then
 * routes each call through it. A call made while there is no engine does nothing, returns 0 or
 * false, or returns the negative not-initialised code. joinChannel records the room, the channel
 * and the role, and leaveChannel leaves every channel and resets that state. Extra channels joined
 * with joinChannelEx are kept by id until they are left. One handler gets the callbacks of every
 * channel and posts listener calls and room events to the main thread.
 */
package com.pelridor.xchat_core.manager.rtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.rtc.player.AgoraPlayer;
import com.pelridor.xchat_core.manager.rtc.player.BaseRtcPlayer;
import com.pelridor.xchat_core.manager.rtc.tencent.SnapVideoHelper;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo;
import com.pelridor.xchat_core.room.view.RtcDisplayView;
import com.pelridor.xchat_core.room.view.SafeTextureView;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.qualerix.library_utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * The room's RTC engine over Agora: joins the channel of the room entered (its token and channel
 * come with the enter), sets the user's role (broadcaster on a seat, audience otherwise), mutes
 * and unmutes the local and remote streams, binds video views, mixes music and relays to linked
 * rooms. Its own state (joined, role, mutes) is kept in BaseRtcEngine's fields; the engine's
 * callbacks become room events (EngineEventHandler).
 */
public final class AgoraRtcEngine extends BaseRtcEngine {
    private static final String TAG = "AgoraRtcEngine";
    /**
     * Volatile, so the double-checked locking in get() never hands another thread a half-built
     * instance.
     */
    private static volatile AgoraRtcEngine sInstance;

    /**
     * Null until initRtcEngine finds an app id, and set back to null by checkNeedReinitialize; the
     * wrappers below test it before each call.
     */
    private RtcEngine mRtcEngine;
    /**
     * The same handler is passed to joinChannelEx, so it hears the main channel and every extra
     * connection, and its user count covers all of them.
     */
    private final EngineEventHandler mEventHandler = new EngineEventHandler();
    /**
     * Keyed by the id given to joinChannelEx; it holds only joins that returned 0, leaveChannelEx
     * removes one entry and leaveChannel empties it.
     */
    private final Map<Long, RtcConnection> mExConnections = new HashMap<>();
    private OnTrackCountChangeListener mTrackCountChangeListener;
    private SnapVideoHelper mSnapVideoHelper;
    /**
     * Makes initPlayer create the AgoraPlayer player at most once for this singleton.
     */
    private boolean mPlayerCreated;
    /**
     * The channel that joinChannel used; linkMSStartRelaySteam relays from it, and it is null
     * after leaveChannel.
     */
    private String mChannel;
    private boolean mJoined;
    private boolean mSetBefore;
    /**
     * Always one of the two role constants, because setRole maps any other value to audience.
     */
    private int mRole = Constants.CLIENT_ROLE_AUDIENCE;

    private AgoraRtcEngine() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each making one.
     */
    public static AgoraRtcEngine get() {
        if (sInstance == null) {
            synchronized (AgoraRtcEngine.class) {
                if (sInstance == null) {
                    sInstance = new AgoraRtcEngine();
                }
            }
        }
        return sInstance;
    }

    /** The listener's count of tracks changed. */
    public static void dispatchTrackCount(OnTrackCountChangeListener listener, int count) {
        // A null listener is ignored; trackCountChanged calls this on the main thread.
        if (listener != null) {
            listener.onStatus(count);
        }
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public boolean isJoined() {
        return mJoined;
    }

    public String getChannel() {
        return mChannel;
    }

    public int getRole() {
        return mRole;
    }

    /** The engine was configured once (configEngine) since it was made. */
    public boolean isSetBefore() {
        return mSetBefore;
    }

    /** The user sends video: joined as broadcaster with the local video on. */
    public boolean isLocalVideoStreamingOk() {
        return mJoined && mRole == Constants.CLIENT_ROLE_BROADCASTER && !isLocalVideoMute;
    }

    /** The user's audio goes out: joined as broadcaster and not muted. */
    public boolean getAudioOrganizationByMe() {
        // Either mute flag, the user's own or the admin's, keeps the audio from going out.
        return mJoined && mRole == Constants.CLIENT_ROLE_BROADCASTER && !isMute && !isBeMuted;
    }

    @Override
    public String getLogFilePath() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        // Null when the app context is not set yet; otherwise the log sits in the app's files
        // directory.
        return context == null ? null : context.getFilesDir().getAbsolutePath() + "/agora.log";
    }

    /** Makes the engine with the app id the server gave for the current room. */
    @Override
    public void initRtcEngine() {
        // Returns early on an existing engine, so a later app id is only used after
        // checkNeedReinitialize drops the engine.
        if (mRtcEngine != null) return;
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        String appId = roomInfo == null ? null : roomInfo.getAppId();
        Context context = BasicConfig.INSTANCE.getAppContext();
        // With no app id the engine stays null: joinChannel then returns false and the wrappers
        // return the not-initialised code.
        if (TextUtils.isEmpty(appId) || context == null) {
            LogUtil.i(TAG, "initRtcEngine --> no app id yet");
            return;
        }
        try {
            mRtcEngine = RtcEngine.create(context, appId, mEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // Asks for speaker volume reports every 500 ms with smoothing factor 3 and without
            // local voice detection.
            mRtcEngine.enableAudioVolumeIndication(500, 3, false);
        } catch (Exception e) {
            LogUtil.e(TAG, "initRtcEngine --> " + e.getMessage());
            // A failed create leaves null, so the next call that needs the engine tries to create
            // it again.
            mRtcEngine = null;
        }
    }

    /** After an engine call failed with -7 (not initialised) the engine is made again. */
    public void checkNeedReinitialize(int resultCode) {
        // Only the not-initialised error rebuilds the engine, and other codes are ignored; the
        // field must be cleared first, because initRtcEngine returns at once on a non-null engine.
        if (resultCode == -Constants.ERR_NOT_INITIALIZED) {
            mRtcEngine = null;
            initRtcEngine();
        }
    }

    @Override
    public boolean joinChannel(long uid, String rtcToken, RoomInfo roomInfo) {
        if (roomInfo == null) return false;
        // The engine may still be null after this when the room has no app id, which the next
        // check catches.
        initRtcEngine();
        if (mRtcEngine == null) return false;
        this.uid = uid;
        this.roomId = roomInfo.getRoomId();
        this.roomType = roomInfo.getType();
        this.isRoomOwner = roomInfo.getUid() == uid;
        // A room with an empty channel falls back to its id, e.g. room 1234 joins channel "1234".
        String channel = !TextUtils.isEmpty(roomInfo.getChannel()) ? roomInfo.getChannel()
                : String.valueOf(roomInfo.getRoomId());
        // Only the owner joins as broadcaster; others start as audience until setRole puts them on
        // a seat.
        mRole = isRoomOwner ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        isAudienceRole = !isRoomOwner;
        mRtcEngine.setClientRole(mRole);
        if (roomInfo.isVideoRoom()) {
            mRtcEngine.enableVideo();
        }
        // The uid is cast to a 32-bit int, e.g. 3000000000 becomes -1294967296; the callbacks
        // below mask it back with 0xffffffffL.
        int result = mRtcEngine.joinChannel(rtcToken, channel, "", (int) uid);
        LogUtil.i(TAG, "joinChannel --> channel = " + channel + " result = " + result);
        // On a failed join mJoined stays false and mChannel keeps its old value.
        if (result != 0) {
            checkNeedReinitialize(result);
            return false;
        }
        mChannel = channel;
        mJoined = true;
        return true;
    }

    @Override
    public void leaveChannel() {
        if (mRtcEngine != null) {
            // Extra connections are left before the main channel, and the map is cleared even when
            // there is no engine.
            for (RtcConnection connection : mExConnections.values()) {
                ((RtcEngineEx) mRtcEngine).leaveChannelEx(connection);
            }
            mRtcEngine.leaveChannel();
        }
        mExConnections.clear();
        // The count restarts at zero so the next room does not inherit the old users.
        mEventHandler.remoteCount = 0;
        mJoined = false;
        mChannel = null;
        mRole = Constants.CLIENT_ROLE_AUDIENCE;
        // After leaving, both role flags read as not-audience, unlike an audience member inside a
        // room.
        isAudienceRole = false;
        isMute = false;
        isBeMuted = false;
        isRemoteMute = false;
        isLocalVideoMute = false;
        isRemoteVideoMute = false;
    }

    @Override
    public void setPreviewVideoConfig() {
        if (mRtcEngine == null) return;
        // A default encoder configuration, so any earlier size or frame rate is replaced.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration());
    }

    @Override
    public void configEngine(int roomType, int seats, boolean isRoomOwner) {
        this.roomType = roomType;
        this.seatsCount = seats;
        this.isRoomOwner = isRoomOwner;
        // Only records the values; nothing is sent to the engine here.
        mSetBefore = true;
    }

    @Override
    public void configEngine(int videoHeight, boolean flip) {
        // The height and flip are not used; only the configured flag is set.
        mSetBefore = true;
    }

    @Override
    public void enableContentInspect(boolean isEnable) {
    }

    @Override
    public void startPreview(boolean reset) {
        if (mRtcEngine == null) return;
        // With reset the running preview is stopped first so that it starts again.
        if (reset) mRtcEngine.stopPreview();
        mRtcEngine.enableVideo();
        mRtcEngine.startPreview();
    }

    @Override
    public void stopPreview() {
        if (mRtcEngine != null) mRtcEngine.stopPreview();
    }

    @Override
    public void switchCameraFacing() {
        if (mRtcEngine != null) mRtcEngine.switchCamera();
    }

    @Override
    public void adjustAudioMixingVolume(int value) {
        if (mRtcEngine != null) mRtcEngine.adjustAudioMixingVolume(value);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (mRtcEngine != null) mRtcEngine.adjustRecordingSignalVolume(volume);
    }

    /** The user mutes or unmutes his own microphone (the room type is not needed here). */
    @Override
    public int setMute(int type, boolean mute) {
        isMute = mute;
        // The engine gets the OR of both flags, e.g. with isBeMuted true, setMute(type, false)
        // still calls muteLocalAudioStream(true).
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteLocalAudioStream(mute || isBeMuted);
    }

    /** An admin mutes (isMute) the user's audio; the user's own choice is kept apart. */
    @Override
    public int setBeMutedByRemoter(int type, boolean mute) {
        isBeMuted = mute;
        // Mirrors setMute: lifting the admin mute leaves the mic muted if the user muted it.
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteLocalAudioStream(mute || isMute);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        isLocalVideoMute = mute;
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteLocalVideoStream(mute);
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean mute) {
        // No flag is stored for a single user, unlike the mute-all calls.
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteRemoteAudioStream(uid, mute);
    }

    /** The user mutes every other speaker of the room (the speaker button). */
    @Override
    public void setRemoteMute(boolean mute) {
        isRemoteMute = mute;
        // Like muteAllRemoteAudioStreams, but the engine's return code is dropped.
        if (mRtcEngine != null) mRtcEngine.muteAllRemoteAudioStreams(mute);
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean mute) {
        isRemoteMute = mute;
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteAllRemoteAudioStreams(mute);
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean mute) {
        isRemoteVideoMute = mute;
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.muteAllRemoteVideoStreams(mute);
    }

    @Override
    public int muteAllRemoteAudioAndVideoStreams(boolean mute) {
        int audio = muteAllRemoteAudioStreams(mute);
        int video = muteAllRemoteVideoStreams(mute);
        // Both calls always run and the first non-zero code wins, e.g. audio 0 and video -7
        // returns -7.
        return audio != 0 ? audio : video;
    }

    /** role: 1 broadcaster (on a seat), 2 audience; the first value is the room's RTC type. */
    @Override
    public void setRole(int type, int role) {
        // Any value but broadcaster becomes audience, e.g. 0 or 3; the type argument is ignored.
        mRole = role == Constants.CLIENT_ROLE_BROADCASTER ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        isAudienceRole = mRole == Constants.CLIENT_ROLE_AUDIENCE;
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(mRole, new ClientRoleOptions());
        }
    }

    @Override
    public void setRoomRole(int role, int roomType) {
        this.roomType = roomType;
        // roomType goes to setRole as its first argument, which setRole does not use.
        setRole(roomType, role);
    }

    @Override
    public int renewToken(String rtcToken) {
        // Returns the engine's result code, or the not-initialised code when there is no engine.
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.renewToken(rtcToken);
    }

    @Override
    public void onMultiSeatsChanged(int roomType, int seats) {
        this.roomType = roomType;
        this.seatsCount = seats;
    }

    // ---- video views ----

    @Override
    public RtcDisplayView addRtcDisplayView(Context context, int uid, boolean isBroadcaster, String userAccount,
                                            boolean local, ViewGroup parent, boolean hasRemoveView,
                                            ViewGroup.LayoutParams layoutParams) {
        RtcDisplayView displayView = new RtcDisplayView();
        // The own camera's view (SurfaceSource) names no context: it takes its container's.
        SafeTextureView textureView = new SafeTextureView(context != null ? context : parent.getContext());
        displayView.setRenderTextureView(textureView);
        displayView.setUid(userAccount);
        if (parent != null) {
            // Clearing the container first leaves the new view as its only child.
            if (hasRemoveView) parent.removeAllViews();
            if (layoutParams != null) {
                parent.addView(textureView, layoutParams);
            } else {
                parent.addView(textureView);
            }
        }
        // The canvas ties the new texture view to the uid, and the branch below binds it as the
        // local camera or as a remote user.
        VideoDisplayCanvas canvas = createVideoDisplayCanvas(uid, displayView);
        if (local) {
            setupLocalVideo(canvas);
        } else {
            setupRemoteVideo(canvas);
        }
        return displayView;
    }

    @Override
    public VideoDisplayCanvas createVideoDisplayCanvas(int uid, RtcDisplayView displayView) {
        VideoDisplayCanvas canvas = new VideoDisplayCanvas();
        // A null displayView gives a canvas with no view, which clears that uid's binding, as
        // removeRemoteVideo does.
        TextureView view = displayView == null ? null : displayView.getRenderTextureView();
        canvas.setAgoraVideoCanvas(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        canvas.setUserId(String.valueOf(uid));
        return canvas;
    }

    @Override
    public void setupLocalVideo(VideoDisplayCanvas canvas) {
        if (mRtcEngine == null || canvas == null) return;
        mRtcEngine.setupLocalVideo(canvas.getAgoraVideoCanvas());
    }

    @Override
    public void setupRemoteVideo(VideoDisplayCanvas canvas) {
        if (mRtcEngine == null || canvas == null) return;
        mRtcEngine.setupRemoteVideo(canvas.getAgoraVideoCanvas());
        // Marks the canvas as bound to a remote user.
        canvas.setSetupRemoteVideo(true);
    }

    @Override
    public void setupRemoteVideoEx(VideoDisplayCanvas canvas, Long agoraChannelId) {
        // An unknown or null channel id falls back to binding the view on the main channel.
        RtcConnection connection = agoraChannelId == null ? null : mExConnections.get(agoraChannelId);
        if (mRtcEngine == null || canvas == null || connection == null) {
            setupRemoteVideo(canvas);
            return;
        }
        ((RtcEngineEx) mRtcEngine).setupRemoteVideoEx(canvas.getAgoraVideoCanvas(), connection);
        canvas.setSetupRemoteVideo(true);
    }

    @Override
    public void setUpRemoteView(VideoCanvas videoCanvas) {
        if (mRtcEngine != null) mRtcEngine.setupRemoteVideo(videoCanvas);
    }

    @Override
    public void setupRemoteView(TextureView textureView, int uid) {
        if (mRtcEngine != null) mRtcEngine.setupRemoteVideo(new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @Override
    public void removeRemoteVideo(int remoteUid) {
        // A canvas with a null view clears the view bound to that remote user.
        if (mRtcEngine != null) mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
    }

    @Override
    public void setSnapVideoHelper(SnapVideoHelper snapVideoHelper) {
        mSnapVideoHelper = snapVideoHelper;
    }

    /** No frames arrive from the stand-in: nothing to snap. */
    @Override
    public void snapVideoFrame() {
        // The helper always gets a null bitmap here.
        if (mSnapVideoHelper != null) mSnapVideoHelper.postBitmap(null);
    }

    // ---- other channels (linked rooms, PK) ----

    @Override
    public boolean joinChannelEx(long agoraChannelId, String token, long uid, boolean isCanSpeak) {
        initRtcEngine();
        // Extra channels need the RtcEngineEx interface, so without it (or with no engine) the
        // join fails with false.
        if (!(mRtcEngine instanceof RtcEngineEx)) return false;
        // The channel name is the id in decimal, and the uid is cast to an int as in joinChannel.
        RtcConnection connection = new RtcConnection(String.valueOf(agoraChannelId), (int) uid);
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = isCanSpeak ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        int result = ((RtcEngineEx) mRtcEngine).joinChannelEx(token, connection, options, mEventHandler);
        // Only a successful join is stored, and a second join on the same id replaces the entry.
        if (result == 0) mExConnections.put(agoraChannelId, connection);
        return result == 0;
    }

    @Override
    public void leaveChannelEx(long agoraChannelId) {
        // Removing first makes an unknown id a no-op and drops the entry even when there is no
        // engine.
        RtcConnection connection = mExConnections.remove(agoraChannelId);
        if (connection != null && mRtcEngine instanceof RtcEngineEx) {
            ((RtcEngineEx) mRtcEngine).leaveChannelEx(connection);
        }
    }

    @Override
    public void setRoleEx(long agoraChannelId, long uid, int isBroadcaster) {
        RtcConnection connection = mExConnections.get(agoraChannelId);
        if (connection == null || !(mRtcEngine instanceof RtcEngineEx)) return;
        ChannelMediaOptions options = new ChannelMediaOptions();
        // Only the value 1 means broadcaster; any other value means audience.
        options.clientRoleType = isBroadcaster == 1 ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        ((RtcEngineEx) mRtcEngine).updateChannelMediaOptionsEx(options, connection);
    }

    @Override
    public boolean linkMSStartRelaySteam(Map<Long, String> channels, String token) {
        // A null or empty map relays nothing and returns false.
        if (mRtcEngine == null || channels == null || channels.isEmpty()) return false;
        ChannelMediaRelayConfiguration config = new ChannelMediaRelayConfiguration();
        // The source is the main channel from joinChannel with the given token; each destination
        // is named by its key in decimal with its own token, e.g. {55: "t"} relays to channel "55"
        // with token "t".
        config.setSrcChannelInfo(new ChannelMediaInfo(mChannel, token, (int) uid));
        for (Map.Entry<Long, String> entry : channels.entrySet()) {
            config.setDestChannelInfo(String.valueOf(entry.getKey()), new ChannelMediaInfo(String.valueOf(entry.getKey()), entry.getValue(), (int) uid));
        }
        // True only when the engine returns 0 for the relay start.
        return mRtcEngine.startChannelMediaRelay(config) == 0;
    }

    @Override
    public boolean LinkMSStopRelayStream() {
        return mRtcEngine != null && mRtcEngine.stopChannelMediaRelay() == 0;
    }

    /** PK: relays the user's stream to the other room's channel. */
    @Override
    public boolean linkRoom(PkReadyInfo pkInfo, String targetToken) {
        if (mRtcEngine == null || pkInfo == null) return false;
        Map<Long, String> channels = new HashMap<>();
        channels.put(pkInfo.getPkRoomId(), targetToken);
        // targetToken is used both as the destination token, through the map, and as the source
        // token.
        return linkMSStartRelaySteam(channels, targetToken);
    }

    @Override
    public boolean unlinkRoom(String targetToken, String src) {
        // Both arguments are ignored; all relaying stops.
        return LinkMSStopRelayStream();
    }

    @Override
    public boolean pauseAllChannelMediaRelay() {
        return mRtcEngine != null && mRtcEngine.pauseAllChannelMediaRelay() == 0;
    }

    @Override
    public boolean resumeAllChannelMediaRelay() {
        return mRtcEngine != null && mRtcEngine.resumeAllChannelMediaRelay() == 0;
    }

    @Override
    public void updateTranscodingUsers() {
    }

    // ---- music and player ----

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return mRtcEngine == null ? -Constants.ERR_NOT_INITIALIZED : mRtcEngine.startAudioMixing(filePath, loopback, cycle);
    }

    @Override
    public void pauseAudioMixing() {
        if (mRtcEngine != null) mRtcEngine.pauseAudioMixing();
    }

    @Override
    public void resumeAudioMixing() {
        if (mRtcEngine != null) mRtcEngine.resumeAudioMixing();
    }

    @Override
    public void stopAudioMixing() {
        if (mRtcEngine != null) mRtcEngine.stopAudioMixing();
    }

    @Override
    public long getAudioMixingDuration() {
        // 0 when there is no engine, as with the position below.
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingDuration();
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        return mRtcEngine == null ? 0 : mRtcEngine.getAudioMixingCurrentPosition();
    }

    @Override
    public void initPlayer() {
        initRtcEngine();
        // Creates the engine first if it can; with no engine no player is made, and a later call
        // tries again.
        if (!mPlayerCreated && mRtcEngine != null) {
            AgoraPlayer.INSTANCE.createPlayer(mRtcEngine);
            mPlayerCreated = true;
        }
    }

    @Override
    public BaseRtcPlayer getRtcPlayer() {
        // Null until initPlayer has created the player.
        return mPlayerCreated ? AgoraPlayer.INSTANCE : null;
    }

    @Override
    public void play(String url) {
        initPlayer();
        // Does nothing when the player could not be created.
        if (mPlayerCreated) AgoraPlayer.INSTANCE.play(url);
    }

    @Override
    public void bindPlayView(SurfaceView userPlayView) {
        initPlayer();
        if (mPlayerCreated && userPlayView != null) AgoraPlayer.INSTANCE.bindVideoView(userPlayView);
    }

    @Override
    public String getUserPullUrl(String userPullUrl) {
        // The url is returned unchanged.
        return userPullUrl;
    }

    @Override
    public void setOnTrackCountChangeListener(OnTrackCountChangeListener listener) {
        mTrackCountChangeListener = listener;
    }

    /**
     * The engine's callbacks, turned into room events on the main thread: joined, a user's video
     * state and first frame, volumes of the speakers.
     */
    public static final class EngineEventHandler extends IRtcEngineEventHandler {
        /**
         * The engine calls the handler on its own threads; this main-looper Handler moves listener
         * calls and room events onto the main thread.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        /** Remote users in the channel now. */
        private int remoteCount;

        /** Action 0 of RoomEventRunnable: a room event for the room screens. */
        public static void emitRoomEvent(RoomEvent event) {
            // Both emit methods push onto the same observable of room events.
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
        }

        /** Other actions of RoomEventRunnable: the video state of a user, the same stream of events. */
        public static void emitVideoStateEvent(RoomEvent event) {
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            trackCountChanged(++remoteCount);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Clamped at zero, so an offline after leaveChannel reset the count cannot make it
            // negative.
            remoteCount = Math.max(0, remoteCount - 1);
            trackCountChanged(remoteCount);
        }

        private static void trackCountChanged(int count) {
            // The class is static and has no outer reference, so the listener is read through the
            // singleton.
            OnTrackCountChangeListener listener = get().mTrackCountChangeListener;
            if (listener != null) {
                // The count is captured as a value, so the listener gets the count at the time of
                // the callback even if more users join before the post runs.
                MAIN.post(() -> dispatchTrackCount(listener, count));
            }
        }

        /**
         * A remote user's first video frame: the room event 66 (a first frame) the room screens wait for, naming him,
         * and the same bundle on KEY_VIDEO_FIRST_FRAME, which the call rooms hand to their mic views.
         */
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            Bundle bundle = new Bundle();
            // Reads the 32-bit uid as unsigned, e.g. -1 becomes 4294967295.
            bundle.putLong(RtcConstants.KEY_UID, uid & 0xffffffffL);
            bundle.putInt(RtcConstants.KEY_FRAME_TYPE, RtcConstants.FrameVideo);
            bundle.putInt(RtcConstants.KEY_RENDER_RESOURCE, RtcConstants.RenderRemote);
            bundle.putBoolean(RtcConstants.KEY_REMOTE_DECODED, true);
            MAIN.post(new RoomEventRunnable(new RoomEvent().setEvent(66).setRenderBundle(bundle), 0));
            // The same Bundle instance goes into the posted event and into the flow.
            FlowContext.send("KEY_VIDEO_FIRST_FRAME", bundle);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Bundle bundle = new Bundle();
            // Action 1 of RoomEventRunnable; the event gets only the bundle, with no event id set.
            bundle.putLong("KEY_UID", uid & 0xffffffffL);
            bundle.putInt("KEY_REMOTE_VIDEO_STATE", state);
            MAIN.post(new RoomEventRunnable(new RoomEvent().setRenderBundle(bundle), 1));
        }
    }
}
