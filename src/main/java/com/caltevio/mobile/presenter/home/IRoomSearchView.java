/*
 * View contract for room search: the base view methods plus one callback that hands the screen the
 * list of rooms a search returned.
 */
package com.caltevio.mobile.presenter.home;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public interface IRoomSearchView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

    void onSearchRoomListResult(List<HomeRoom> videoRoomSearchList);
}
