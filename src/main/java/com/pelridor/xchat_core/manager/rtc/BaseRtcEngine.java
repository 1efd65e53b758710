/*
 * An abstract base that keeps the shared per-session state of an RTC engine: ids, role flags, mute
 * flags, quality and seat data. It answers the getters required by IBaseRtcEngine straight from
 * these protected fields. Subclasses must change the fields themselves; setBeMuted is the only
 * setter here.
 */
package com.pelridor.xchat_core.manager.rtc;

import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;

import java.util.List;

public abstract class BaseRtcEngine implements IBaseRtcEngine {

    /**
     * These evaluate to 30000 and 10000.
     */
    public static final int RTC_DELAY_TIME = 30 * 1000;
    public static final int CDN_DELAY_TIME = 10 * 1000;

    protected long uid;
    protected long roomId;

    /**
     * Every flag starts false, so a new engine reports itself as unmuted, not the room owner and
     * not in the audience role until a subclass changes this.
     */
    protected boolean isRoomOwner = false;
    protected boolean isAudienceRole = false;

    protected boolean isMute = false; // 本人是否静音
    protected boolean isBeMuted = false; //被管理员静音. 默认为false

    protected boolean isRemoteMute = false; // 远程是否静音
    protected boolean isLocalVideoMute = false;
    protected boolean isRemoteVideoMute = false;


    protected boolean needRecord = false; //是否需要录制功能
    protected int quality; //记录当前视频的质量

    /**
     * Has no initializer and stays null until a subclass assigns it.
     */
    protected List<RtcVolumeInfo> speakQueueMembersPosition;

    protected int seatsCount;

    protected int roomType;


    public abstract String getLogFilePath();


    @Override
    public boolean isAudienceRole() {
        return isAudienceRole;
    }
    @Override
    public boolean isBeMuted() {
        return isBeMuted;
    }

    @Override
    public boolean isLocalVideoMute() {
        return isLocalVideoMute;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    @Override
    public boolean isRemoteVideoMute() {
        return isRemoteVideoMute;
    }

    /**
     * Only records the flag; nothing in this class acts on it.
     */
    @Override
    public void setBeMuted(boolean beMuted) {
        isBeMuted = beMuted;
    }

}
