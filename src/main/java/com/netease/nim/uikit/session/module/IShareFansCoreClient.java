/*
 * Listener for share-fans join events; the string constant repeats the method name.
 */
package com.netease.nim.uikit.session.module;

import unnamed.NotifyClientListener;

public interface IShareFansCoreClient extends NotifyClientListener {
    String onShareFansJoin = "onShareFansJoin";

    void onShareFansJoin(long uid, int position, String status);
}
