/* Stand-in for io.agora.rtc2.video.ChannelMediaInfo (Agora RTC 4.x): one channel of a media relay. */
package io.agora.rtc2.video;

public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
