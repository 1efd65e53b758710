/*
 * Implements the music storage contract by passing each call straight to one PlayerMusicDao, taken
 * once in the constructor from PlayerMusicDatabase with the application context. Only
 * replaceAllLocalMusics adds logic: it carries stored player-list membership over to the incoming
 * records before swapping the whole set.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_core.player.db.PlayerMusicDao;
import com.pelridor.xchat_core.player.db.PlayerMusicDatabase;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.HashSet;
import java.util.List;

import unnamed.BaseNotifyingPresenter;

public class PlayerDbCoreImpl extends BaseNotifyingPresenter implements IPlayerDbCore {

    private final PlayerMusicDao musicDao;

    public PlayerDbCoreImpl() {
        musicDao = PlayerMusicDatabase.getInstance(BasicConfig.INSTANCE.getAppContext()).playerMusicDao();
    }

    @Override
    public void addToPlayerList(long localId) {
        musicDao.addToPlayerList(localId);
    }

    @Override
    public void deleteFromPlayerList(long localId) {
        musicDao.deleteFromPlayerList(localId);
    }

    @Override
    public List<LocalMusicInfo> queryAllLocalMusicInfos() {
        return musicDao.queryAllLocalMusicInfos();
    }

    @Override
    public List<LocalMusicInfo> queryPlayerListLocalMusicInfos() {
        return musicDao.queryPlayerListLocalMusicInfos();
    }

    @Override
    public void replaceAllLocalMusics(List<LocalMusicInfo> musicInfos) {
        // A null list leaves the stored records untouched, whereas an empty list still clears them
        // all below.
        if (null == musicInfos) {
            return;
        }
        // Keep the player-list flag of music that was already in the player list
        List<Long> localIds = musicDao.queryPlayerListLocalIds();
        HashSet<Long> localIdSet = new HashSet<Long>(localIds);
        for (LocalMusicInfo musicInfo : musicInfos) {
            // Membership is matched by local id: with stored player-list ids {3, 7}, incoming
            // records with ids 3 and 5 are flagged true and false.
            musicInfo.setInPlayerList(localIdSet.contains(musicInfo.getLocalId()));
        }
        // Clearing and inserting share one try, so a failure in either is printed and swallowed
        // and the caller is not told; the id query above is outside it.
        try {
            musicDao.clearAllLocalMusics();
            if (!musicInfos.isEmpty()) {
                musicDao.insertAllLocalMusics(musicInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LocalMusicInfo requestLocalMusicInfoByLocalId(long localId) {
        return musicDao.requestLocalMusicInfoByLocalId(localId);
    }
}
