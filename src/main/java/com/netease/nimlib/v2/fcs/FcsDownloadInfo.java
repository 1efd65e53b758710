/*
 * A download task that also records which chat room client id it belongs to; the download manager
 * files tracked downloads under this id and uses it when re-initialising storage, and the id stays
 * 0 until set.
 */
package com.netease.nimlib.v2.fcs;

import com.netease.nimlib.biz.fcs.FcsDownloadTask;
import com.netease.nimlib.net.transfer.download.DownloadCallback;
import com.netease.nimlib.v2.room.RoomClientIdAware;

public class FcsDownloadInfo extends FcsDownloadTask implements RoomClientIdAware {

    private int roomClientId;

    public FcsDownloadInfo(String url, String dirPath, DownloadCallback downloadCallback) {
        super(url, dirPath, downloadCallback);
    }

    @Override
    public void setDownloadTaskId(String downloadTaskId) {
        super.setDownloadTaskId(downloadTaskId);
    }

    @Override
    public int getRoomClientId() {
        return roomClientId;
    }

    @Override
    public void setRoomClientId(int roomClientId) {
        this.roomClientId = roomClientId;
    }
}
