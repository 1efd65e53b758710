/*
 * Part of the stand-in for the Agora RTC 4.x media player (io.agora.mediaplayer, native; no decoding on a
 * JVM): the IMediaPlayer that RtcEngine.createMediaPlayer() hands out. It keeps the player's state
 * machine (open -> opening -> open completed -> playing / paused -> stopped), checks that a local file
 * exists, counts the play position by the clock, and tells the observers on the main thread.
 */
package io.agora.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.agora.mediaplayer.Constants.MediaPlayerReason;
import io.agora.mediaplayer.Constants.MediaPlayerState;
import io.agora.mediaplayer.data.MediaPlayerSource;

public final class StandInMediaPlayer implements IMediaPlayer {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int ERR_INVALID_ARGUMENTS = -2;
    private static final int ERR_INVALID_STATE = -9;
    private static final int ERR_NOT_INITIALIZED = -7;

    private final int id = NEXT_ID.getAndIncrement();
    private final List<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayerState state = MediaPlayerState.PLAYER_STATE_IDLE;
    private String url;
    private long positionMs;
    private long playingSince = -1;
    private int loopCount;
    private int volume = 100;
    private boolean muted;
    private boolean destroyed;

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    @Override
    public synchronized int open(String url, long startPos) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (url == null || url.trim().isEmpty()) {
            setState(MediaPlayerState.PLAYER_STATE_FAILED, MediaPlayerReason.PLAYER_REASON_INVALID_ARGUMENTS);
            return ERR_INVALID_ARGUMENTS;
        }
        this.url = url;
        positionMs = Math.max(0, startPos);
        playingSince = -1;
        setState(MediaPlayerState.PLAYER_STATE_OPENING, MediaPlayerReason.PLAYER_REASON_NONE);
        if (isMissingLocalFile(url)) {
            setState(MediaPlayerState.PLAYER_STATE_FAILED, MediaPlayerReason.PLAYER_REASON_URL_NOT_FOUND);
        } else {
            // Any url that is not a missing local file reaches open completed at once without
            // loading anything, so a remote url never fails here as it can in Agora's player.
            setState(MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, MediaPlayerReason.PLAYER_REASON_NONE);
        }
        return 0;
    }

    /** Opens the source's url at its start position, then plays it when the source asks to play once open. */
    @Override
    public synchronized int openWithMediaSource(MediaPlayerSource source) {
        int result = open(source.getUrl(), source.getStartPos());
        if (result == 0 && source.isAutoPlay() && state == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
            return play();
        }
        return result;
    }

    private static boolean isMissingLocalFile(String url) {
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        if (path.contains("://")) {
            return false;
        }
        return !new File(path).exists();
    }

    @Override
    public synchronized int play() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (state != MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && state != MediaPlayerState.PLAYER_STATE_PAUSED
                && state != MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED) {
            return ERR_INVALID_STATE;
        }
        playingSince = SystemClock.elapsedRealtime();
        setState(MediaPlayerState.PLAYER_STATE_PLAYING, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public synchronized int pause() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (state != MediaPlayerState.PLAYER_STATE_PLAYING) {
            return ERR_INVALID_STATE;
        }
        positionMs = getPlayPosition();
        playingSince = -1;
        setState(MediaPlayerState.PLAYER_STATE_PAUSED, MediaPlayerReason.PLAYER_REASON_NONE);
        return 0;
    }

    @Override
    public synchronized int resume() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (state != MediaPlayerState.PLAYER_STATE_PAUSED) {
            return ERR_INVALID_STATE;
        }
        return play();
    }

    @Override
    public synchronized int stop() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (state == MediaPlayerState.PLAYER_STATE_IDLE) {
            return 0;
        }
        url = null;
        positionMs = 0;
        playingSince = -1;
        setState(MediaPlayerState.PLAYER_STATE_STOPPED, MediaPlayerReason.PLAYER_REASON_NONE);
        state = MediaPlayerState.PLAYER_STATE_IDLE;
        return 0;
    }

    @Override
    public synchronized int seek(long newPos) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (url == null || newPos < 0) {
            return ERR_INVALID_ARGUMENTS;
        }
        positionMs = newPos;
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
        return 0;
    }

    @Override
    public synchronized int mute(boolean muted) {
        // Mute, loop count and volume are only stored here; nothing in this stub reads them,
        // whereas Agora's player applies them to playout.
        this.muted = muted;
        return 0;
    }

    @Override
    public synchronized int setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return 0;
    }

    @Override
    public synchronized int adjustPlayoutVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENTS;
        }
        this.volume = volume;
        return 0;
    }

    /** Unknown without a decoder. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public synchronized long getPlayPosition() {
        if (playingSince < 0) {
            return positionMs;
        }
        // The position keeps growing with the clock without bound and the state never becomes
        // playback completed; nothing here sends onPositionChanged, which Agora's player reports
        // during playback.
        return positionMs + (SystemClock.elapsedRealtime() - playingSince);
    }

    @Override
    public synchronized MediaPlayerState getState() {
        return state;
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        if (observer == null) {
            return ERR_INVALID_ARGUMENTS;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return 0;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        observers.remove(observer);
        return 0;
    }

    @Override
    public synchronized int destroy() {
        if (destroyed) {
            return 0;
        }
        destroyed = true;
        state = MediaPlayerState.PLAYER_STATE_IDLE;
        observers.clear();
        return 0;
    }

    private void setState(MediaPlayerState newState, MediaPlayerReason reason) {
        state = newState;
        for (IMediaPlayerObserver observer : observers) {
            main.post(() -> observer.onPlayerStateChanged(newState, reason));
        }
    }
}
