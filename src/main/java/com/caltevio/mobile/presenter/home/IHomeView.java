/*
 * Callbacks a home screen receives from its presenter. Besides the redeclared base methods, it has
 * six result methods, and each delivers one list: video rooms by country, tag, live status or
 * attention, room tags, or continent entries.
 */
package com.caltevio.mobile.presenter.home;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.bean.VideoRoomTagInfo;
import com.pelridor.xchat_core.home.ContinentsInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.List;

public interface IHomeView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

    void onGetCountryVideoRoomListResult(List<HomeRoom> countryVideoRoomList);

    void onGetHomeRoomTagListResult(List<VideoRoomTagInfo> roomTagList);

    void onLiveVideoRoomSucceed(List<HomeRoom> liveHomeRoom);

    void onGetTagVideoRoomListResult(List<HomeRoom> tagVideoRoomList);

    void onHomeAttentionListSuccess(List<HomeRoom> homeAttentionList);

    void onGetVideoRoomContinentsResult(List<ContinentsInfo> latelyVisitedCountryList);
}
