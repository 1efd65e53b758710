/* Stand-in for io.agora.mediaplayer.IMediaPlayer (Agora RTC 4.x media player; no decoding on a JVM). */
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.MediaPlayerSource;

/**
 * Declares only some of Agora's media player calls; the real interface also has setView, for
 * instance.
 */
public interface IMediaPlayer {

    int getMediaPlayerId();

    int open(String url, long startPos);

    int openWithMediaSource(MediaPlayerSource source);

    int play();

    int pause();

    int resume();

    int stop();

    int seek(long newPos);

    int mute(boolean muted);

    int setLoopCount(int loopCount);

    int adjustPlayoutVolume(int volume);

    long getDuration();

    long getPlayPosition();

    Constants.MediaPlayerState getState();

    int registerPlayerObserver(IMediaPlayerObserver observer);

    int unRegisterPlayerObserver(IMediaPlayerObserver observer);

    int destroy();
}
