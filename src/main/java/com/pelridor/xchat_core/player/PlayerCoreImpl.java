/*
 * Runs the room's music player. A background scan of the device's audio replaces the stored song
 * list, and the play list is read back from the music database into an in-memory copy. Play,
 * pause, stop and the two volumes go to the RTC engine. Fields current and state record what
 * plays, and each change is broadcast by name to IPlayerCoreClient receivers through
 * notifyClients. playNext and playPrevious walk the in-memory list, which only
 * requestPlayerListLocalMusicInfos fills (also called after each add or delete), so until then
 * they return ERROR_EMPTY_LIST.
 */
package com.pelridor.xchat_core.player;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.google.gson.JsonArray;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.TaskExecutors;

/**
 * The room's music player over the music database (IPlayerDbCore) and the RTC engine's audio
 * mixing. Only mp3 files are taken from the device.
 */
public class PlayerCoreImpl extends BaseNotifyingPresenter implements IPlayerCore {
    /**
     * Starting level of both volumes until a seek call changes them.
     */
    private static final int DEFAULT_VOLUME = 100;

    /**
     * Set while a scan runs; volatile because the background task clears it while other threads
     * read it through isRefresh.
     */
    private volatile boolean refresh;
    /**
     * Replaced as a whole on each requestPlayerListLocalMusicInfos and never set to null.
     */
    private List<LocalMusicInfo> playerListMusicInfos = new ArrayList<>();
    private LocalMusicInfo current;
    private int state = STATE_STOP;
    private int volume = DEFAULT_VOLUME;
    private int recordingVolume = DEFAULT_VOLUME;

    private IPlayerDbCore getDbCore() {
        return ServiceLocator.getCore(IPlayerDbCore.class);
    }

    @Override
    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void refreshLocalMusic(Context context) {
        // A call made while refresh is set returns at once without scanning or broadcasting.
        if (refresh) {
            return;
        }
        refresh = true;
        Context scanContext = context != null ? context : BasicConfig.INSTANCE.getAppContext();
        TaskExecutors.execute(() -> {
            List<LocalMusicInfo> found = scanLocalMusic(scanContext);
            // A failed scan (null) keeps the stored songs, but an empty result replaces them with
            // nothing.
            if (found != null) {
                getDbCore().replaceAllLocalMusics(found);
            }
            List<LocalMusicInfo> localMusicInfos = getDbCore().queryAllLocalMusicInfos();
            // The flag drops before the broadcast, so a receiver of onRefreshLocalMusic can start
            // a new scan.
            refresh = false;
            notifyClients(IPlayerCoreClient.class, "onRefreshLocalMusic", localMusicInfos);
        });
    }

    private static List<LocalMusicInfo> scanLocalMusic(Context context) {
        List<LocalMusicInfo> found = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE};
        // The column indexes read below follow the projection's order, so the two must change
        // together.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.MIME_TYPE + "=?", new String[]{"audio/mpeg"}, null)) {
            if (cursor == null) {
                // No provider answered; null tells refreshLocalMusic to keep the stored songs.
                return null;
            }
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                String artist = cursor.getString(2);
                // The artist is stored as a one-name JSON array, the form
                // LocalMusicInfo.getArtistNames parses; a missing artist leaves the field null.
                if (artist != null) {
                    JsonArray artistNames = new JsonArray();
                    artistNames.add(artist);
                    info.setArtistNamesJson(artistNames.toString());
                }
                info.setAlbumName(cursor.getString(3));
                info.setLocalUri(cursor.getString(4));
                info.setDuration(cursor.getLong(5));
                info.setFileSize(cursor.getLong(6));
                found.add(info);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any runtime error while querying or reading is printed and yields null, so the
            // stored songs stay.
            return null;
        }
        return found;
    }

    @Override
    public List<LocalMusicInfo> requestLocalMusicInfos() {
        return getDbCore().queryAllLocalMusicInfos();
    }

    @Override
    public List<LocalMusicInfo> requestPlayerListLocalMusicInfos() {
        List<LocalMusicInfo> list = getDbCore().queryPlayerListLocalMusicInfos();
        // A null result becomes an empty list, so playBeside's empty check covers both cases.
        playerListMusicInfos = list != null ? new ArrayList<>(list) : new ArrayList<>();
        return playerListMusicInfos;
    }

    @Override
    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return playerListMusicInfos;
    }

    @Override
    public void addMusicToPlayerList(LocalMusicInfo localMusicInfo) {
        getDbCore().addToPlayerList(localMusicInfo.getLocalId());
        // The database changes first, then the list is reread and the new list is broadcast.
        notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
    }

    @Override
    public void deleteMusicFromPlayerList(LocalMusicInfo localMusicInfo) {
        getDbCore().deleteFromPlayerList(localMusicInfo.getLocalId());
        // Removing the song that plays or is paused stops the mixing, so current no longer names a
        // song outside the list.
        if (current != null && current.getLocalId() == localMusicInfo.getLocalId()) {
            stop();
        }
        notifyClients(IPlayerCoreClient.class, "onRefreshPlayerList", requestPlayerListLocalMusicInfos());
    }

    @Override
    public int play(LocalMusicInfo localMusicInfo) {
        if (localMusicInfo == null) {
            if (current == null) {
                // With no song chosen yet, this starts the first song of the play list, or returns
                // ERROR_EMPTY_LIST.
                return playNext();
            }
            // Only a paused song resumes; a playing song is left as it is and 0 is returned.
            if (state == STATE_PAUSE) {
                RtcEngineManager.get().resumeAudioMixing();
                state = STATE_PLAY;
                notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
            }
            return 0;
        }
        int result = RtcEngineManager.get().startAudioMixing(localMusicInfo.getLocalUri(), false, 1);
        // The engine's negative error is passed back with current and state unchanged.
        if (result < 0) {
            return result;
        }
        // The stored volume is applied to each newly started song.
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
        current = localMusicInfo;
        state = STATE_PLAY;
        // A new song sends two events; a resume sends only onMusicPlaying.
        notifyClients(IPlayerCoreClient.class, "onCurrentMusicUpdate", current);
        notifyClients(IPlayerCoreClient.class, "onMusicPlaying", current);
        return 0;
    }

    @Override
    public void pause() {
        if (state != STATE_PLAY) {
            return;
        }
        RtcEngineManager.get().pauseAudioMixing();
        state = STATE_PAUSE;
        notifyClients(IPlayerCoreClient.class, "onMusicPause", current);
    }

    @Override
    public void stop() {
        // Runs even when nothing plays and broadcasts onMusicStop each time.
        RtcEngineManager.get().stopAudioMixing();
        current = null;
        state = STATE_STOP;
        notifyClients(IPlayerCoreClient.class, "onMusicStop");
    }

    @Override
    public int playNext() {
        return playBeside(1);
    }

    @Override
    public int playPrevious() {
        return playBeside(-1);
    }

    /** Plays the song beside the current one in the play list (the first one when none plays), wrapping round. */
    private int playBeside(int step) {
        List<LocalMusicInfo> list = playerListMusicInfos;
        if (list == null || list.isEmpty()) {
            return ERROR_EMPTY_LIST;
        }
        // Stays -1 when nothing is current or the current song is not in the list; both cases
        // start at index 0.
        int index = -1;
        for (int i = 0; current != null && i < list.size(); i++) {
            if (list.get(i).getLocalId() == current.getLocalId()) {
                index = i;
                break;
            }
        }
        // floorMod wraps both ways: in a list of 3, step -1 from index 0 gives 2 and step 1 from
        // index 2 gives 0.
        int next = index < 0 ? 0 : Math.floorMod(index + step, list.size());
        return play(list.get(next));
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public LocalMusicInfo getCurrent() {
        return current;
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public void seekVolume(int volume) {
        // Stored even when nothing plays, so the next play uses it; the value goes to the engine
        // as given.
        this.volume = volume;
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public void seekRecordingVolume(int volume) {
        // Unlike the mixing volume, this goes to the engine only here and is not reapplied by
        // play.
        this.recordingVolume = volume;
        RtcEngineManager.get().adjustRecordingSignalVolume(volume);
    }
}
