/*
 * Part of the stand-in for Agora RTC 4.x (io.agora.rtc2, native code that can't load on a JVM): the
 * engine that RtcEngine.create() gives. Channels live in this process: each join (the main one, and
 * each joinChannelEx connection) is a member of its channel. Joining, leaving, role changes and local
 * mutes change that state and fire the callbacks a real engine fires for them, to the joining side and
 * to the other members that can see it (broadcasters, or everyone in a communication channel); a
 * member's published video, once seen, reports its decoding and first frame (no frame is drawn).
 * Callbacks run on the main thread, in order. No audio or video is captured, sent or played.
 */
package io.agora.rtc2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.StandInMediaPlayer;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * Joins connect at once and stay connected until left, so the library's reconnecting,
 * connection-lost, rejoin, network-quality, statistics and token-expiry callbacks never fire here.
 * Neither do audio volume or active speaker reports.
 */
final class StandInRtcEngine extends RtcEngineEx {

    private interface Callback {
        void fire(IRtcEngineEventHandler handler);
    }

    /** One join of one channel: the main connection of the engine, or one joinChannelEx connection. */
    private final class Member {
        final IRtcEngineEventHandler exHandler;
        String channel;
        int uid;
        int role = Constants.CLIENT_ROLE_AUDIENCE;
        int profile;
        boolean audioMuted;
        boolean videoMuted;
        boolean joined;
        long joinedAt;
        String token;
        boolean muteAllRemoteAudio;
        boolean muteAllRemoteVideo;
        final Set<Integer> mutedRemoteAudio = new HashSet<>();
        final Set<Integer> mutedRemoteVideo = new HashSet<>();
        final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

        Member(IRtcEngineEventHandler exHandler) {
            this.exHandler = exHandler;
        }

        boolean visible() {
            return profile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
        }

        List<IRtcEngineEventHandler> handlers() {
            if (exHandler != null) {
                return Collections.singletonList(exHandler);
            }
            return new ArrayList<>(StandInRtcEngine.this.handlers);
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }
    }

    private static final Object LOCK = new Object();
    /** Channel name to its members, across every connection of this process. */
    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    /**
     * Callbacks are queued to the main looper here, while the library calls them on a worker
     * thread of its own. Handler code that touches views without switching threads works against
     * this engine but not against the library.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Member primary = new Member(null);
    private final Map<RtcConnection, Member> exMembers = new HashMap<>();
    private final String appId;
    private boolean released;
    private int profile;
    private boolean audioEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean previewing;
    private boolean frontCamera = true;
    private boolean speakerphone = true;
    private int audioProfile = Constants.AUDIO_PROFILE_DEFAULT;
    private int audioScenario;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private final Map<Integer, Integer> userVolumes = new HashMap<>();
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private final List<String> parameters = new ArrayList<>();
    private String callId = "";

    private String mixingPath;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private int mixingVolume = 100;
    private int mixingDuration;
    private long mixingPosition;
    private long mixingSince = -1;

    private int relayState = Constants.RELAY_STATE_IDLE;
    private ChannelMediaRelayConfiguration relayConfiguration;
    private boolean relayPaused;

    StandInRtcEngine(RtcEngineConfig config) {
        appId = config.mAppId;
        profile = config.mChannelProfile;
        audioScenario = config.mAudioScenario;
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    void release() {
        synchronized (LOCK) {
            leaveSilently(primary);
            for (Member member : new ArrayList<>(exMembers.values())) {
                leaveSilently(member);
            }
            exMembers.clear();
            handlers.clear();
            released = true;
        }
    }

    private void post(List<IRtcEngineEventHandler> targets, Callback callback) {
        if (targets.isEmpty()) {
            return;
        }
        main.post(() -> {
            for (IRtcEngineEventHandler handler : targets) {
                callback.fire(handler);
            }
        });
    }

    private static List<Member> membersOf(String channel) {
        List<Member> members = CHANNELS.get(channel);
        return members == null ? Collections.emptyList() : members;
    }

    private static List<Member> othersIn(Member member) {
        List<Member> others = new ArrayList<>();
        for (Member other : membersOf(member.channel)) {
            if (other != member) {
                others.add(other);
            }
        }
        return others;
    }

    private int join(Member member, String token, String channel, int uid, ChannelMediaOptions options) {
        if (released) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        if (channel == null || channel.isEmpty() || channel.length() > 64) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (member.joined) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        member.channel = channel;
        // The token is only stored, never checked, so any token or none joins. The library
        // validates it with its servers and fails the join on a bad one.
        member.token = token;
        member.profile = profile;
        if (member.exHandler != null) {
            member.role = Constants.CLIENT_ROLE_AUDIENCE;
        }
        applyOptions(member, options);
        member.uid = uid != 0 ? uid : freeUid(channel);
        member.joined = true;
        member.joinedAt = SystemClock.elapsedRealtime();
        List<Member> others = othersIn(member);
        CHANNELS.computeIfAbsent(channel, key -> new ArrayList<>()).add(member);
        if (member == primary) {
            callId = UUID.randomUUID().toString();
        }
        final int myUid = member.uid;
        post(member.handlers(), h -> {
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            // Elapsed is 0 here and in every other callback this engine fires, where the library
            // gives the milliseconds since the join call.
            h.onJoinChannelSuccess(channel, myUid, 0);
        });
        for (Member other : others) {
            if (other.visible()) {
                announce(other, member);
            }
            if (member.visible()) {
                announce(member, other);
            }
        }
        return 0;
    }

    /** Tells viewer that source is in the channel, with its mute states. */
    private void announce(Member source, Member viewer) {
        final int uid = source.uid;
        final boolean audioMuted = source.audioMuted;
        final boolean videoMuted = source.videoMuted;
        final boolean watchesVideo = videoEnabled && !viewer.muteAllRemoteVideo;
        post(viewer.handlers(), h -> {
            h.onUserJoined(uid, 0);
            if (audioMuted) {
                h.onUserMuteAudio(uid, true);
            }
            if (videoMuted) {
                h.onUserMuteVideo(uid, true);
            } else if (watchesVideo) { // his published video reaches the viewer: its first frame
                h.onRemoteVideoStateChanged(uid, Constants.REMOTE_VIDEO_STATE_DECODING,
                        Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, 0);
                // The size comes from this engine's own encoder setting, not the sender's, where
                // the library reports the size of the frame that actually arrived.
                h.onFirstRemoteVideoFrame(uid, encoderConfiguration.dimensions.width,
                        encoderConfiguration.dimensions.height, 0);
            }
        });
    }

    /** Tells the others that member is gone from their view for the given reason. */
    private void withdraw(Member member, int reason) {
        final int uid = member.uid;
        for (Member other : othersIn(member)) {
            final boolean watchesVideo = videoEnabled;
            post(other.handlers(), h -> {
                h.onRemoteAudioStateChanged(uid, Constants.REMOTE_AUDIO_STATE_STOPPED,
                        Constants.REMOTE_AUDIO_REASON_REMOTE_OFFLINE, 0);
                if (watchesVideo) {
                    h.onRemoteVideoStateChanged(uid, Constants.REMOTE_VIDEO_STATE_STOPPED,
                            Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE, 0);
                }
                h.onUserOffline(uid, reason);
            });
        }
    }

    private int freeUid(String channel) {
        Set<Integer> taken = new HashSet<>();
        for (Member member : membersOf(channel)) {
            taken.add(member.uid);
        }
        int uid;
        do {
            uid = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        } while (taken.contains(uid));
        return uid;
    }

    private void applyOptions(Member member, ChannelMediaOptions options) {
        if (options == null) {
            return;
        }
        if (options.channelProfile != null) {
            member.profile = options.channelProfile;
        }
        if (options.clientRoleType != null) {
            member.role = options.clientRoleType;
        }
        if (options.publishMicrophoneTrack != null) {
            member.audioMuted = !options.publishMicrophoneTrack;
        }
        if (options.publishCameraTrack != null) {
            member.videoMuted = !options.publishCameraTrack;
        }
        if (options.autoSubscribeAudio != null) {
            member.muteAllRemoteAudio = !options.autoSubscribeAudio;
        }
        if (options.autoSubscribeVideo != null) {
            member.muteAllRemoteVideo = !options.autoSubscribeVideo;
        }
        if (options.token != null) {
            member.token = options.token;
        }
    }

    private int leave(Member member) {
        if (released) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        if (!member.joined) {
            return 0;
        }
        // Only the duration and the user count (members before this one is removed) are filled in.
        // Byte counts and CPU usage stay 0, since no media moves.
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = member.elapsed() / 1000;
        stats.users = membersOf(member.channel).size();
        boolean wasVisible = member.visible();
        if (wasVisible) {
            withdraw(member, Constants.USER_OFFLINE_QUIT);
        }
        remove(member);
        if (member == primary) {
            stopRelay(false);
        }
        post(member.handlers(), h -> {
            h.onLeaveChannel(stats);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    private void leaveSilently(Member member) {
        if (member.joined) {
            if (member.visible()) {
                withdraw(member, Constants.USER_OFFLINE_QUIT);
            }
            remove(member);
        }
    }

    private static void remove(Member member) {
        List<Member> members = CHANNELS.get(member.channel);
        if (members != null) {
            members.remove(member);
            if (members.isEmpty()) {
                CHANNELS.remove(member.channel);
            }
        }
        member.joined = false;
    }

    private int changeRole(Member member, int role, ClientRoleOptions options) {
        if (released) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        final int old = member.role;
        if (old == role) {
            return 0;
        }
        boolean wasVisible = member.visible();
        member.role = role;
        if (!member.joined) {
            return 0;
        }
        final ClientRoleOptions roleOptions = options != null ? options : new ClientRoleOptions();
        post(member.handlers(), h -> h.onClientRoleChanged(old, role, roleOptions));
        boolean nowVisible = member.visible();
        if (nowVisible && !wasVisible) {
            for (Member other : othersIn(member)) {
                announce(member, other);
            }
        } else if (wasVisible && !nowVisible) {
            withdraw(member, Constants.USER_OFFLINE_BECOME_AUDIENCE);
        }
        return 0;
    }

    private int muteLocal(Member member, boolean audio, boolean muted) {
        if (released) {
            return -Constants.ERR_NOT_INITIALIZED;
        }
        boolean old = audio ? member.audioMuted : member.videoMuted;
        if (audio) {
            member.audioMuted = muted;
        } else {
            member.videoMuted = muted;
        }
        if (old == muted || !member.joined || !member.visible()) {
            return 0;
        }
        final int uid = member.uid;
        for (Member other : othersIn(member)) {
            post(other.handlers(), h -> {
                if (audio) {
                    h.onUserMuteAudio(uid, muted);
                    h.onRemoteAudioStateChanged(uid,
                            muted ? Constants.REMOTE_AUDIO_STATE_STOPPED : Constants.REMOTE_AUDIO_STATE_DECODING,
                            muted ? Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED : Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED,
                            0);
                } else {
                    h.onUserMuteVideo(uid, muted);
                    h.onRemoteVideoStateChanged(uid,
                            muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_DECODING,
                            muted ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED
                                    : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, 0);
                }
            });
        }
        return 0;
    }

    private int ready() {
        return released ? -Constants.ERR_NOT_INITIALIZED : 0;
    }

    // RtcEngine

    @Override
    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public int setChannelProfile(int profile) {
        synchronized (LOCK) {
            if (profile < Constants.CHANNEL_PROFILE_COMMUNICATION || profile > Constants.CHANNEL_PROFILE_GAME) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (primary.joined) {
                return -Constants.ERR_REFUSED;
            }
            this.profile = profile;
            return ready();
        }
    }

    @Override
    public int setClientRole(int role) {
        return setClientRole(role, null);
    }

    @Override
    public int setClientRole(int role, ClientRoleOptions options) {
        synchronized (LOCK) {
            return changeRole(primary, role, options);
        }
    }

    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        synchronized (LOCK) {
            return join(primary, token, channelName, uid, null);
        }
    }

    @Override
    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        synchronized (LOCK) {
            return join(primary, token, channelName, uid, options);
        }
    }

    @Override
    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        return updateOptions(primary, options);
    }

    private int updateOptions(Member member, ChannelMediaOptions options) {
        synchronized (LOCK) {
            if (options == null) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (options.clientRoleType != null) {
                int result = changeRole(member, options.clientRoleType, null);
                if (result != 0) {
                    return result;
                }
            }
            if (options.publishMicrophoneTrack != null) {
                muteLocal(member, true, !options.publishMicrophoneTrack);
            }
            if (options.publishCameraTrack != null) {
                muteLocal(member, false, !options.publishCameraTrack);
            }
            if (options.autoSubscribeAudio != null) {
                member.muteAllRemoteAudio = !options.autoSubscribeAudio;
            }
            if (options.autoSubscribeVideo != null) {
                member.muteAllRemoteVideo = !options.autoSubscribeVideo;
            }
            if (options.token != null) {
                member.token = options.token;
            }
            return ready();
        }
    }

    @Override
    public int leaveChannel() {
        synchronized (LOCK) {
            return leave(primary);
        }
    }

    @Override
    public int renewToken(String token) {
        synchronized (LOCK) {
            if (token == null || token.isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (!primary.joined) {
                return -Constants.ERR_NOT_IN_CHANNEL;
            }
            primary.token = token;
            return ready();
        }
    }

    @Override
    public int getConnectionState() {
        synchronized (LOCK) {
            // Only connected or disconnected is ever returned, because joining is instant and
            // never drops. The library also reports connecting, reconnecting and failed.
            return primary.joined ? Constants.CONNECTION_STATE_CONNECTED : Constants.CONNECTION_STATE_DISCONNECTED;
        }
    }

    @Override
    public int enableAudio() {
        audioEnabled = true;
        return ready();
    }

    @Override
    public int disableAudio() {
        audioEnabled = false;
        return ready();
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return ready();
    }

    @Override
    public int enableVideo() {
        videoEnabled = true;
        return ready();
    }

    @Override
    public int disableVideo() {
        videoEnabled = false;
        return ready();
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return ready();
    }

    @Override
    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return ready();
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return ready();
    }

    @Override
    public int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return ready();
    }

    @Override
    public int setParameters(String parameters) {
        // Accepts any text that begins with a brace and keeps it without parsing or applying it,
        // where the library parses the JSON and applies its keys.
        if (parameters == null || !parameters.trim().startsWith("{")) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            this.parameters.add(parameters);
        }
        return ready();
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            return muteLocal(primary, true, muted);
        }
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        synchronized (LOCK) {
            return muteLocal(primary, false, muted);
        }
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return muteRemote(primary, uid, muted, true);
    }

    @Override
    public int muteRemoteVideoStream(int uid, boolean muted) {
        return muteRemote(primary, uid, muted, false);
    }

    /**
     * Only records the choice: no remote audio or video state callback fires for it, where the
     * library reports the stream stopped with a local-muted reason.
     */
    private int muteRemote(Member member, int uid, boolean muted, boolean audio) {
        synchronized (LOCK) {
            Set<Integer> set = audio ? member.mutedRemoteAudio : member.mutedRemoteVideo;
            if (muted) {
                set.add(uid);
            } else {
                set.remove(uid);
            }
            return ready();
        }
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        synchronized (LOCK) {
            primary.muteAllRemoteAudio = muted;
            return ready();
        }
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (LOCK) {
            primary.muteAllRemoteVideo = muted;
            return ready();
        }
    }

    @Override
    public int setupLocalVideo(VideoCanvas canvas) {
        synchronized (LOCK) {
            localCanvas = canvas;
            return ready();
        }
    }

    @Override
    public int setupRemoteVideo(VideoCanvas canvas) {
        return setupRemote(primary, canvas);
    }

    private int setupRemote(Member member, VideoCanvas canvas) {
        synchronized (LOCK) {
            if (canvas == null) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (canvas.view == null) {
                member.remoteCanvases.remove(canvas.uid);
            } else {
                member.remoteCanvases.put(canvas.uid, canvas);
            }
            return ready();
        }
    }

    @Override
    public int startPreview() {
        // Sets a flag only. No camera opens and no first local frame or local video state callback
        // fires, as the library does once capture starts.
        previewing = true;
        return ready();
    }

    @Override
    public int stopPreview() {
        previewing = false;
        return ready();
    }

    @Override
    public int switchCamera() {
        frontCamera = !frontCamera;
        return ready();
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        encoderConfiguration = config;
        return ready();
    }

    /** Accepted; with no captured audio there are no volumes to report. */
    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return ready();
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return ready();
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return ready();
    }

    @Override
    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            userVolumes.put(uid, volume);
        }
        return ready();
    }

    @Override
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return ready();
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return ready();
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return startAudioMixing(filePath, loopback, cycle, 0);
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        synchronized (LOCK) {
            if (released) {
                return -Constants.ERR_NOT_INITIALIZED;
            }
            if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            boolean local = !filePath.contains("://") || filePath.startsWith("file://");
            String path = filePath.startsWith("file://") ? filePath.substring("file://".length()) : filePath;
            if (local && !new File(path).isFile()) {
                mixingState = Constants.AUDIO_MIXING_STATE_FAILED;
                post(new ArrayList<>(handlers), h -> h.onAudioMixingStateChanged(
                        Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
                return 0;
            }
            mixingPath = filePath;
            // A remote URL is accepted without being opened, with a duration of 0. The library
            // fetches it and reports a failed mixing state if it can't be opened.
            mixingDuration = local ? readDuration(path) : 0;
            mixingPosition = Math.max(0, startPos);
            mixingSince = SystemClock.elapsedRealtime();
            mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
            post(new ArrayList<>(handlers), h -> h.onAudioMixingStateChanged(
                    Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
            return 0;
        }
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    @Override
    public int stopAudioMixing() {
        synchronized (LOCK) {
            if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING && mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
                return ready();
            }
            mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
            mixingPath = null;
            mixingPosition = 0;
            mixingSince = -1;
            post(new ArrayList<>(handlers), h -> h.onAudioMixingStateChanged(
                    Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_OK));
            return ready();
        }
    }

    @Override
    public int pauseAudioMixing() {
        synchronized (LOCK) {
            if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
                return -Constants.ERR_NOT_READY;
            }
            mixingPosition = currentMixingPosition();
            mixingSince = -1;
            mixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
            post(new ArrayList<>(handlers), h -> h.onAudioMixingStateChanged(
                    Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
            return 0;
        }
    }

    @Override
    public int resumeAudioMixing() {
        synchronized (LOCK) {
            if (mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
                return -Constants.ERR_NOT_READY;
            }
            mixingSince = SystemClock.elapsedRealtime();
            mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
            post(new ArrayList<>(handlers), h -> h.onAudioMixingStateChanged(
                    Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
            return 0;
        }
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return ready();
    }

    @Override
    public int getAudioMixingDuration() {
        synchronized (LOCK) {
            return mixingPath == null ? -Constants.ERR_NOT_READY : mixingDuration;
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        synchronized (LOCK) {
            return mixingPath == null ? -Constants.ERR_NOT_READY : (int) currentMixingPosition();
        }
    }

    private long currentMixingPosition() {
        long position = mixingPosition;
        if (mixingSince >= 0) {
            position += SystemClock.elapsedRealtime() - mixingSince;
        }
        // Playback never ends here. For example, with a 30000 ms file, a reading 40000 ms after
        // starting at 0 gives 30000, and the state stays playing whatever the cycle count. The
        // library stops and reports all loops completed.
        return mixingDuration > 0 ? Math.min(position, mixingDuration) : position;
    }

    @Override
    public int setAudioMixingPosition(int pos) {
        synchronized (LOCK) {
            if (mixingPath == null || pos < 0) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            mixingPosition = pos;
            if (mixingSince >= 0) {
                mixingSince = SystemClock.elapsedRealtime();
            }
            return 0;
        }
    }

    @Override
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        synchronized (LOCK) {
            if (released) {
                return -Constants.ERR_NOT_INITIALIZED;
            }
            if (config == null || config.getDestChannelMediaInfos().isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (!primary.joined || primary.role != Constants.CLIENT_ROLE_BROADCASTER) {
                return -Constants.ERR_REFUSED;
            }
            relayConfiguration = config;
            relayPaused = false;
            // Running is reported at once without contacting any destination channel, and no media
            // is relayed. The library reports running only after it connects to the destinations,
            // or reports failure.
            relayState = Constants.RELAY_STATE_RUNNING;
            post(new ArrayList<>(handlers), h -> {
                h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK);
                h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK);
            });
            return 0;
        }
    }

    @Override
    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        synchronized (LOCK) {
            if (relayState != Constants.RELAY_STATE_RUNNING) {
                return -Constants.ERR_NOT_READY;
            }
            if (config == null || config.getDestChannelMediaInfos().isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            relayConfiguration = config;
            return 0;
        }
    }

    @Override
    public int stopChannelMediaRelay() {
        synchronized (LOCK) {
            return stopRelay(true);
        }
    }

    private int stopRelay(boolean requested) {
        if (relayState == Constants.RELAY_STATE_IDLE) {
            return requested ? -Constants.ERR_NOT_READY : 0;
        }
        relayState = Constants.RELAY_STATE_IDLE;
        relayConfiguration = null;
        relayPaused = false;
        post(new ArrayList<>(handlers), h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE,
                Constants.RELAY_OK));
        return 0;
    }

    @Override
    public int pauseAllChannelMediaRelay() {
        synchronized (LOCK) {
            if (relayState != Constants.RELAY_STATE_RUNNING || relayPaused) {
                return -Constants.ERR_NOT_READY;
            }
            relayPaused = true;
            return 0;
        }
    }

    @Override
    public int resumeAllChannelMediaRelay() {
        synchronized (LOCK) {
            if (relayState != Constants.RELAY_STATE_RUNNING || !relayPaused) {
                return -Constants.ERR_NOT_READY;
            }
            relayPaused = false;
            return 0;
        }
    }

    @Override
    public IMediaPlayer createMediaPlayer() {
        return released ? null : new StandInMediaPlayer();
    }

    @Override
    public String getCallId() {
        synchronized (LOCK) {
            return callId;
        }
    }

    // RtcEngineEx

    @Override
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        synchronized (LOCK) {
            if (connection == null || eventHandler == null) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            RtcConnection key = new RtcConnection(connection.channelId, connection.localUid);
            if (exMembers.containsKey(key)) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            Member member = new Member(eventHandler);
            int result = join(member, token, connection.channelId, connection.localUid, options);
            if (result == 0) {
                exMembers.put(key, member);
            }
            return result;
        }
    }

    @Override
    public int leaveChannelEx(RtcConnection connection) {
        synchronized (LOCK) {
            Member member = connection == null ? null : exMembers.remove(connection);
            if (member == null) {
                return ready();
            }
            return leave(member);
        }
    }

    @Override
    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        Member member;
        synchronized (LOCK) {
            member = connection == null ? null : exMembers.get(connection);
        }
        if (member == null) {
            return -Constants.ERR_NOT_IN_CHANNEL;
        }
        return updateOptions(member, options);
    }

    @Override
    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        Member member;
        synchronized (LOCK) {
            member = connection == null ? null : exMembers.get(connection);
        }
        if (member == null) {
            return -Constants.ERR_NOT_IN_CHANNEL;
        }
        return setupRemote(member, canvas);
    }

    @Override
    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        Member member = exMember(connection);
        return member == null ? -Constants.ERR_NOT_IN_CHANNEL : muteRemote(member, uid, muted, true);
    }

    @Override
    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        Member member = exMember(connection);
        return member == null ? -Constants.ERR_NOT_IN_CHANNEL : muteRemote(member, uid, muted, false);
    }

    @Override
    public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Member member = exMember(connection);
            if (member == null) {
                return -Constants.ERR_NOT_IN_CHANNEL;
            }
            member.muteAllRemoteAudio = muted;
            return ready();
        }
    }

    @Override
    public int muteAllRemoteVideoStreamsEx(boolean muted, RtcConnection connection) {
        synchronized (LOCK) {
            Member member = exMember(connection);
            if (member == null) {
                return -Constants.ERR_NOT_IN_CHANNEL;
            }
            member.muteAllRemoteVideo = muted;
            return ready();
        }
    }

    @Override
    public int getConnectionStateEx(RtcConnection connection) {
        Member member = exMember(connection);
        return member != null && member.joined ? Constants.CONNECTION_STATE_CONNECTED
                : Constants.CONNECTION_STATE_DISCONNECTED;
    }

    private Member exMember(RtcConnection connection) {
        synchronized (LOCK) {
            return connection == null ? null : exMembers.get(connection);
        }
    }
}
