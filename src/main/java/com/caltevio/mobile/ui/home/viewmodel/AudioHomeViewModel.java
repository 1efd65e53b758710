/*
 * Home view model for voice rooms that launches coroutine requests for an activity-room pop-up and
 * a video list, and holds a shared flow for each. showActivityPopIfNeeded runs only when the user
 * configuration enables the pop-up and at least one second has passed since the last accepted
 * call. The request functions in AudioHomeViewModelRequests are given this view model.
 */
package com.caltevio.mobile.ui.home.viewmodel;

import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager;

import com.pelridor.xchat_core.home.VideoInfoWrap;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import com.caltevio.mobile.ui.home.BaseHomeViewModel;
import unnamed.CharProgressionUtils;

/**
 * 语音房Viewmodel
 */
public final class AudioHomeViewModel extends BaseHomeViewModel {

    public final MutableSharedFlow<Object> popInfoFlow = CharProgressionUtils.createSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<VideoInfoWrap> videoListFlow = CharProgressionUtils.createSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public int lastIndex = -1;
    public HomeRoom homeRoom;

    public AudioHomeViewModel() {
        super();
    }

    /** 限制频率 */
    public long lastPopTime = 0L;

    /**
     * 获取活动房弹窗信息
     */
    public final void showActivityPopIfNeeded() {
        UserConfigure config = (UserConfigure) GlobalDataManager.INSTANCE.getUserConfigure().getValue();
        // A configuration that is not yet loaded (null) counts as disabled.
        boolean enable = config != null ? config.getShowSinglerActPopUp() : false;
        if (!enable) return;

        long now = System.currentTimeMillis();
        // Example: a call at 10500 ms after one accepted at 10000 ms is dropped; one at 11000 ms
        // goes through.
        if (now - lastPopTime < 1000L) return;
        // The time is recorded before the launch, so the one-second window counts from the
        // accepted call, not from its response.
        lastPopTime = now;

        launch(AudioHomeViewModelRequests.actRoomPopInfo(this));
    }

    /**
     * 获取视频列表
     */
    public final void loadVideoList(String anchorUid, int type, int page, String extra) {
        // The page size is fixed at 15, and the request function takes type before anchorUid, the
        // reverse of this method's order.
        launch(AudioHomeViewModelRequests.audioVideoList(this, type, anchorUid, 15, page, extra));
    }

}
