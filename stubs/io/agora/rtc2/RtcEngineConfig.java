/* Stand-in for io.agora.rtc2.RtcEngineConfig (Agora RTC 4.x): what RtcEngine.create(config) reads. */
package io.agora.rtc2;

import android.content.Context;

/**
 * Holds only some of Agora's config fields; the real one also has mLogConfig.
 */
public class RtcEngineConfig {

    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    public int mAudioScenario = Constants.AUDIO_SCENARIO_DEFAULT;
    public int mAreaCode = AreaCode.AREA_CODE_GLOB;
    public String mNativeLibPath;

    public static class AreaCode {
        public static final int AREA_CODE_CN = 1;
        public static final int AREA_CODE_NA = 2;
        public static final int AREA_CODE_EU = 4;
        public static final int AREA_CODE_AS = 8;
        public static final int AREA_CODE_GLOB = 0xFFFFFFFF;
    }
}
