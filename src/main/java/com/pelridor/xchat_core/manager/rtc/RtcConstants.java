/*
 * Shared keys and codes for RTC events. Interface fields are implicitly public static final, so
 * callers read them as RtcConstants.NAME. The KEY_ strings name entries in a key-value payload,
 * and the int groups give frame type, render source and media relay state.
 */
package com.pelridor.xchat_core.manager.rtc;

public interface RtcConstants {
    /**
     * 流媒体的帧类型 : 音频
     */
    int FrameAudio = 1;

    /**
     * 流媒体的帧类型 : 视频
     */
    int FrameVideo = 2;

    /**
     * 流媒体的渲染资源方式 ： 本地
     */
    int RenderLocal = 1;

    /**
     * 流媒体的渲染资源方式 : 远程
     */
    int RenderRemote = 2;

    /**
     * Each key's string value is the same as its constant name, so changing one must keep readers
     * and writers in step.
     */
    String KEY_CODE = "KEY_CODE";

    /**
     * {@link #RenderLocal}/{@link #RenderRemote}中的一种，流媒体的渲染资源方式
     */
    String KEY_RENDER_RESOURCE = "KEY_RENDER_RESOURCE";

    /**
     * {@link #FrameAudio}/{@link #FrameVideo}中的一种，流媒体的帧类型
     */
    String KEY_FRAME_TYPE = "KEY_FRAME_TYPE";

    String KEY_UID = "KEY_UID";

    String KEY_STATE = "KEY_STATE";

    String KEY_REMOTE_VIDEO_STATE = "KEY_REMOTE_VIDEO_STATE";

    String KEY_REMOTE_VIDEO_STATE_DESC = "KEY_REMOTE_VIDEO_STATE_DESC";

    String KEY_REMOTE_DECODED = "KEY_REMOTE_DECODED";

    /**
     * 关闭音频
     */
    String AUDIO_MUTE = "AUDIO_MUTE";

    /**
     * 关闭视频
     */
    String VIDEO_MUTE = "VIDEO_MUTE";


    /**
     * Media relay states go from -1 through 0 to 1, so failure is the only negative value.
     */
    int MEDIA_RELAY_STATE_FAILURE = -1;

    /**
     * 媒体流中转状态 - 无状态
     */
    int MEDIA_RELAY_STATE_NONE = 0;

    /**
     * 媒体流中转状态 - 中转中
     */
    int MEDIA_RELAY_STATE_SUCCESS = 1;
}
