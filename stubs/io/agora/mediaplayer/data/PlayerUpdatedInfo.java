/* Stand-in for io.agora.mediaplayer.data.PlayerUpdatedInfo (Agora RTC 4.x media player). */
package io.agora.mediaplayer.data;

public class PlayerUpdatedInfo {
    public String playerId;
    public String deviceId;
}
