/*
 * Holds one process-wide record of the video call session: the balance, the prices of the current
 * call, the call and detail ids, the multi-show scheme state, and flags for matching, availability
 * and the call phases. isInAudioVideo and isIdle combine these flags with
 * VideoCallBusinessHandler's own in-call and calling state. So a caller can read "not idle" even
 * when every flag stored here is false.
 */
package com.caltevio.mobile.ui.videocall;

/**
 * The state of the app's video call session, shared by the call, match and notification code: the
 * prices of the current call, its ids, and whether the user is matching, calling or in a call.
 */
public class AppSessionManager {

    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final AppSessionManager instance = new AppSessionManager();

    public static AppSessionManager getInstance() {
        return instance;
    }

    private long diamond;
    private long price;
    private int durationPrice;
    private long detailId;
    private long callId;
    private long matchDiamond;
    private long multiSchemeId;
    private boolean multiSchemeShowing;
    private boolean matching;
    /**
     * Starts true; every other field starts at zero or false until it is set.
     */
    private boolean available = true;
    private boolean matchCall;
    private boolean activeCall;
    private boolean videoStarted;
    private boolean videoRoomOwner;
    private int matchUserType;
    private long matchUid;

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    /**
     * Stores the value exactly as setDiamond does.
     */
    public void updateDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getDurationPrice() {
        return durationPrice;
    }

    public void setDurationPrice(int durationPrice) {
        this.durationPrice = durationPrice;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public long getMatchDiamond() {
        return matchDiamond;
    }

    public void setMatchDiamond(long matchDiamond) {
        this.matchDiamond = matchDiamond;
    }

    public long getMultiSchemeId() {
        return multiSchemeId;
    }

    public void setMultiSchemeId(long multiSchemeId) {
        this.multiSchemeId = multiSchemeId;
    }

    public boolean isMultiSchemeShowing() {
        return multiSchemeShowing;
    }

    public void setMultiSchemeShowing(boolean multiSchemeShowing) {
        this.multiSchemeShowing = multiSchemeShowing;
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setMatchCall(boolean matchCall) {
        this.matchCall = matchCall;
    }

    /**
     * Set by CallStateHelper and read by isInAudioVideo.
     */
    public void setActiveCall(boolean activeCall) {
        this.activeCall = activeCall;
    }

    public void setVideoStarted(boolean videoStarted) {
        this.videoStarted = videoStarted;
    }

    public void setVideoRoomOwner(boolean videoRoomOwner) {
        this.videoRoomOwner = videoRoomOwner;
    }

    /**
     * The user last matched, and how (type 2: matched by the server).
     */
    public void saveMatchUser(int type, long uid) {
        // Each call overwrites the previously saved match.
        this.matchUserType = type;
        this.matchUid = uid;
    }

    /**
     * In a call or in a started video.
     */
    public boolean isInAudioVideo() {
        // Evaluation stops early, so the handler is asked only when both activeCall and
        // videoStarted are false.
        return activeCall || videoStarted || VideoCallBusinessHandler.Companion.getInstance().isInCall();
    }

    /**
     * Neither matching, nor calling out, nor in a call.
     */
    public boolean isIdle() {
        // For example, with matching false, activeCall and videoStarted false, and the handler
        // neither in a call nor calling, this returns true. Any one of these being set returns
        // false.
        return !matching && !isInAudioVideo() && !VideoCallBusinessHandler.Companion.getInstance().isCalling();
    }
}
