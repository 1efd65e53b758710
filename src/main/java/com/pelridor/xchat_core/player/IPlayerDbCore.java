/*
 * Declares the storage contract for local music records: listing all records or only player-list
 * ones, replacing the whole set, looking one up by local id, and adding or removing player-list
 * membership.
 */
package com.pelridor.xchat_core.player;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.util.List;

import unnamed.IBaseCore;

public interface IPlayerDbCore extends IBaseCore {
    List<LocalMusicInfo> queryAllLocalMusicInfos();

    List<LocalMusicInfo> queryPlayerListLocalMusicInfos();

    void replaceAllLocalMusics(List<LocalMusicInfo> musicInfos);

    LocalMusicInfo requestLocalMusicInfoByLocalId(long localId);

    void addToPlayerList(long localId);

    void deleteFromPlayerList(long localId);
}
