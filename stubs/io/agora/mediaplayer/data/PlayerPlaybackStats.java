/* Stand-in for io.agora.mediaplayer.data.PlayerPlaybackStats (Agora RTC >= 4.3 media player). */
package io.agora.mediaplayer.data;

public class PlayerPlaybackStats {
    public long videoFps;
    public long videoBitrateInKbps;
    public long audioBitrateInKbps;
    public long totalBitrateInKbps;
}
