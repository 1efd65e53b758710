/*
 * Runs the steps taken once a virtual video call connects, against the activity it was built with.
 * It resets the enter transition view, hides the waiting background, starts the call timer, binds
 * the local video preview and posts a tip message into the call's chat, in that order. Each view
 * step reads the binding again and skips on null. The timer start does not depend on the binding.
 */
package com.caltevio.mobile.room.call;

import android.view.View;
import android.widget.FrameLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.pelridor.erban.databinding.ActivityVirtualVideoCallBinding;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import unnamed.MvpView;
import unnamed.VirtualVideoCallPresenter;

/**
 * Handles call connection state changes
 * 处理通话连接状态
 */
public final class CallConnectedRunnable implements Runnable {
    /**
     * This is the activity whose binding, timer and presenter the run touches. The runnable holds
     * it for as long as the runnable itself lives.
     */
    public final VirtualVideoCallActivity activity;

    public CallConnectedRunnable(VirtualVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Call status view
        // 通话状态显示
        ActivityVirtualVideoCallBinding callViews = activity.getBinding();
        if (callViews != null) {
            EnterTransitionView enterTransitionView = callViews.enterTransitionView;
            if (enterTransitionView != null) {
                enterTransitionView.setupEnterTransitionView(false);
            }
        }

        // Waiting for the caller to answer
        // 等待对方接听
        callViews = activity.getBinding();
        if (callViews != null) {
            View waitingView = callViews.roomBgImage;
            if (waitingView != null) {
                waitingView.setVisibility(View.GONE);
            }
        }

        // Start the call timer
        // 开始计时
        activity.startTimer();

        // Video
        // 视频
        callViews = activity.getBinding();
        if (callViews != null) {
            FrameLayout localPreviewContainer = callViews.localVideoView;
            if (localPreviewContainer != null) {
                // Connect your own video
                RtcEngineClient.setPrepareLocalPreview(6, localPreviewContainer);
            }
        }

        // Sends a message to notify the user that both user and user have been connected
        // 发送消息，通知用户双方已连接
        VirtualVideoCallPresenter mvpPresenter = activity.getMvpPresenter();
        // The tip is built only when a presenter exists. It reaches the chat only when that
        // presenter's view is attached; otherwise the message is dropped.
        if (mvpPresenter != null) {
            String string = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.caller_has_connected);
            ChatRoomMessage message = new ChatRoomMessage();
            message.setRoute("ChatRoomTip");
            message.setContent(string);
            MvpView mvpView = mvpPresenter.getMvpView();
            if (mvpView != null) {
                ((VirtualVideoCallActivity) mvpView).addChatMessage(message);
            }
        }
    }
}
