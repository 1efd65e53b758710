/*
 * View model for video pages that launches coroutine blocks for a paged video list, a live list
 * and more videos from one user, with videoFlow as a shared flow. loadVideoListPage is static,
 * takes the view model as its first argument and settles omitted arguments from a bit mask before
 * it launches.
 */
package com.caltevio.mobile.ui.home.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class VideoViewModel extends BaseViewModel {

    public final b0 videoFlow = CharProgressionUtils.createSharedFlow(0, 7, null);

    public VideoViewModel() {
        super();
    }

    /**
     * 获取视频列表
     */
    public static void loadVideoListPage(
            VideoViewModel viewModel,
            Integer currentUid,
            int pageSize,
            String requestTag,
            int pageMode,
            int animStatus,
            int requestType,
            String locationInfo,
            Integer tabId,
            int defaultValue
    ) {
        // bits of defaultValue select the default for omitted arguments
        int resolvedType = (defaultValue & 0x20) != 0 ? 20 : requestType;
        // Example: defaultValue 0x20 makes the type 20 and keeps tabId; 0xA0 makes the type 20 and
        // tabId null; 0 keeps both as passed.
        Integer resolvedTabId = (defaultValue & 0x80) != 0 ? null : tabId;
        // animStatus is passed before pageMode, the reverse of this method's parameter order.
        viewModel.launch(new VideoViewModel$getVideoList$1(
                viewModel,
                currentUid,
                pageSize,
                requestTag,
                animStatus,
                pageMode,
                resolvedType,
                locationInfo,
                resolvedTabId,
                null
        ));
    }

    /**
     * 获取直播列表
     */
    public final void loadLiveList(String tag, int pageNum, int type , String mode,  int position) {
        launch(new VideoViewModel$getLiveList$1(this,"",1,pageNum, position,mode,null));
    }

    /**
     * 获取更多视频
     */
    public final void loadMorePeopleVideos(int uid, String tag) {
        // The request block takes tag before uid.
        launch(new VideoViewModel$getMorePeopleVideoList$1(this,tag,uid,null));
    }

}
