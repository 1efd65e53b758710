/* Stand-in for io.agora.mediaplayer.data.MediaPlayerSource (Agora RTC 4.x media player): what to open, from where, and whether to play once open. */
package io.agora.mediaplayer.data;

public class MediaPlayerSource {
    private String url;
    private long startPos;
    private boolean autoPlay = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
