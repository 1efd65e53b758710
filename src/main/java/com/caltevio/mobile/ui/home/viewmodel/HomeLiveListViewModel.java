package com.caltevio.mobile.ui.home.viewmodel;

import com.pelridor.xchat_core.home.VideoInfoWrap;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

/**
 * 直播列表ViewModel
 */
public final class HomeLiveListViewModel extends BaseViewModel {

    public final MutableSharedFlow<VideoInfoWrap> liveListFlow = CharProgressionUtils.createSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public HomeLiveListViewModel() {
        super();
    }

    /**
     * 获取直播列表
     */
    public final void loadLiveList(String tag, int pageNum, int type , String mode,  int position) {
        // Arguments are passed in the order tag, type, pageNum, position, mode, which differs from
        // this method's parameter order.
        launch(new HomeLiveListViewModel$getLiveList$1(this,tag,type,pageNum, position,mode,null));
    }

    /**
     * 上报曝光id
     */
    public final void reportExposure(long exposureId) {
        // The exposure id is reported with a fixed value of 2.
        launch(new HomeLiveListViewModel$reportExposureId$1(this, exposureId, 2, null));
    }

}
