/* Stand-in for io.agora.mediaplayer.data.CacheStatistics (Agora RTC 4.x media player). */
package io.agora.mediaplayer.data;

public class CacheStatistics {
    public long fileSize;
    public long cacheSize;
    public long downloadSize;
}
