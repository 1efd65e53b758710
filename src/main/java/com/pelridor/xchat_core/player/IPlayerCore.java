package com.pelridor.xchat_core.player;

import android.content.Context;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.util.List;

import unnamed.IBaseCore;

/**
 * The room's music player: the device's songs, the play list, playback through the RTC engine's
 * audio mixing and its two volumes. Changes reach IPlayerCoreClient receivers.
 */
public interface IPlayerCore extends IBaseCore {
    int STATE_STOP = 0;
    int STATE_PLAY = 1;
    int STATE_PAUSE = 2;

    /** The play list is empty. */
    int ERROR_EMPTY_LIST = -3;

    /** Whether a scan of the device's songs is running. */
    boolean isRefresh();

    /** Scans the device's songs (the app's context when null); ends with onRefreshLocalMusic. */
    void refreshLocalMusic(Context context);

    List<LocalMusicInfo> requestLocalMusicInfos();

    List<LocalMusicInfo> requestPlayerListLocalMusicInfos();

    List<LocalMusicInfo> getPlayerListMusicInfos();

    void addMusicToPlayerList(LocalMusicInfo localMusicInfo);

    void deleteMusicFromPlayerList(LocalMusicInfo localMusicInfo);

    /** Plays the song; null resumes the paused one. 0 or a negative error. */
    int play(LocalMusicInfo localMusicInfo);

    void pause();

    void stop();

    int playNext();

    int playPrevious();

    int getState();

    LocalMusicInfo getCurrent();

    int getCurrentVolume();

    void seekVolume(int volume);

    int getCurrentRecordingVolume();

    void seekRecordingVolume(int volume);
}
