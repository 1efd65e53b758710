/*
 * Exposes the video-call requests as fire-and-forget calls: accept, reject, start, end, price,
 * match data, heartbeat and in-call notices. Every public method builds a coroutine block from
 * `this` and its arguments, hands it to BaseViewModel's launch and returns at once. Any result
 * therefore comes back later, through what the block does with the flows or with the callback
 * passed in.
 */
package com.caltevio.mobile.ui.videocall.viewmodel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;
import unnamed.MultiActionFunction2;
import unnamed.SingletonFactory;
import unnamed.ThreeArgFunction;

public final class VideoCallViewModel extends BaseViewModel {

    public static final int FLAG_NONE = 0;

    /**
     * These are five separate flows built with the same arguments. This class never emits to them
     * itself, but every launched block receives `this` and so can reach them.
     */
    public final b0 agreeChannel = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 callDetailChannel = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 endCallChannel = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 matchDataChannel = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 priceChannel = CharProgressionUtils.createFlow(0, 7, null);

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so this must be first read from one thread only.
     */
    public final Lazy lazyHolder = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new SingletonFactory(21));

    /**
     * 接受视频通话
     */
    public final void agreeCall(long videoId, long channelId, boolean accept, int flag) {
        // The block takes its arguments in a different order from this method (accept comes before
        // channelId), so keep the two aligned when changing either.
        launch(new VideoCallViewModel$agreeCall$1(this, videoId, accept, channelId, flag, null));
    }

    /**
     * 通话详情点击提交
     */
    public final void callDetailSubmit(int videoId) {
        launch(new VideoCallViewModel$callDetailSubmit$1(this, videoId, null));
    }

    /**
     * 挂断视频通话
     */
    public final void endCall(long channelId, int uid, ThreeArgFunction onResult) {
        launch(new VideoCallViewModel$endCall$1(this, channelId, uid, onResult, null));
    }

    /**
     * 获取匹配数据
     */
    public final void getMatchData() {
        launch(new VideoCallViewModel$getMatchData$1(this, null));
    }

    public final void getVideoCallPrice(int source, long videoId) {
        launch(new VideoCallViewModel$getVideoCallPrice$1(this, source, videoId, null));
    }

    public final void getPriceWithCallback(long videoId, MultiActionFunction2 callback) {
        // Makes the same request as getVideoCallPrice, with the source fixed at 4 and the result
        // handed to callback.
        launch(new VideoCallViewModel$getVideoCallPrice$2(this, 4, videoId, callback, null));
    }

    /**
     * 通话中日活
     */
    public final void heartBeat() {
        launch(new VideoCallViewModel$heartBeat$1(this, null));
    }

    /**
     * 通话中
     */
    public final void notifyInCall(long channelId) {
        launch(new VideoCallViewModel$notifyInCall$1(this, channelId, null));
    }

    /**
     * 拒绝视频通话
     */
    public final void rejectCall(int uid, int flag, long videoId, long extra) {
        // The arguments are reordered for the block: videoId, uid, extra, then flag.
        launch(new VideoCallViewModel$rejectCall$1(this, videoId, uid, extra, flag, null));
    }

    /**
     * 发起视频通话
     */
    public final void startCall(int sid, String matchWay, long channelId) {
        launch(new VideoCallViewModel$startCall$1(this, sid, channelId, matchWay, null));
    }

    /**
     * 通话中Confusing
     */
    public final void startConfuse(int videoId, int flag, long channelId) {
        launch(new VideoCallViewModel$startConfuse$1(this, videoId, channelId, flag, null));
    }
}
