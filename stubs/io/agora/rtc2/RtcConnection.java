/* Stand-in for io.agora.rtc2.RtcConnection (Agora RTC 4.x): a channel name and the local uid in it. */
package io.agora.rtc2;

import java.util.Objects;

public class RtcConnection {

    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RtcConnection)) {
            return false;
        }
        RtcConnection other = (RtcConnection) o;
        return localUid == other.localUid && Objects.equals(channelId, other.channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, localUid);
    }

    @Override
    public String toString() {
        return "RtcConnection{channelId='" + channelId + "', localUid=" + localUid + '}';
    }
}
