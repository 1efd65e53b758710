/* Stand-in for io.agora.rtc2.ClientRoleOptions (Agora RTC 4.x): options of an audience role. */
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
}
