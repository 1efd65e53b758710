/*
 * View model for the home live list that launches two coroutine requests through
 * HomeLiveListViewModelRequests: loading a page of the live list and reporting an exposure id.
 * liveListFlow is a shared flow of VideoInfoWrap.
 */
package com.caltevio.mobile.ui.home.viewmodel;

import com.pelridor.xchat_core.home.VideoInfoWrap;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import com.caltevio.mobile.ui.home.BaseHomeViewModel;
import unnamed.CharProgressionUtils;

/**
 * 直播列表ViewModel
 */
public final class HomeLiveListViewModel extends BaseHomeViewModel {

    public final MutableSharedFlow<VideoInfoWrap> liveListFlow = CharProgressionUtils.createSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public HomeLiveListViewModel() {
        super();
    }

    /**
     * 获取直播列表
     */
    public final void loadLiveList(String tag, int pageNum, int type , String mode,  int position) {
        // The request function takes type before pageNum and position before mode.
        launch(HomeLiveListViewModelRequests.liveList(this, tag, type, pageNum, position, mode));
    }

    /**
     * 上报曝光id
     */
    public final void reportExposure(long exposureId) {
        // The report always passes the constant 2 as its last argument.
        launch(HomeLiveListViewModelRequests.reportExposureId(this, exposureId, 2));
    }

}
