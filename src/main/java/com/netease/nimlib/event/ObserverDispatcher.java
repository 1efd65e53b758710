/*
 * Replays the latest known state to an observer as soon as it registers, so a new listener gets
 * current data without waiting for the next change. dispatch chooses the source by event name:
 * online status and other-client data come from CurrentSessionStore, and main-process init sends
 * true only once it has completed. Any other name is looked up in the signalling interact. Every
 * delivery goes through postEvent, so onEvent runs on the handler's thread, not the caller's.
 */
package com.netease.nimlib.event;

import android.os.Handler;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.CurrentSessionStore;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.plugin.interact.ISignallingInteract;
import com.netease.nimlib.plugin.interact.InteractRegistry;
import com.netease.nimlib.sdk.Observer;

/**
 * 已注册监听的回调分发器
 */
class ObserverDispatcher {


    private Handler handler;

    private ISignallingInteract signallingInteract;

    public ObserverDispatcher(Handler handler) {
        this.handler = handler;
        // The lookup can yield null when no signalling interact is registered, and dispatch checks
        // for that before using it.
        signallingInteract = (ISignallingInteract) InteractRegistry.getInstance().getInteract(ISignallingInteract.class);
    }

    public void dispatch(String event, final Observer observer) {

        if (event.equals("AuthServiceObserver/observeOnlineStatus")) {
            // 发过来的监听，转发当前登录状态给该监听
             LogFacade.logWarn("set status", "SDKStateUI.getStatus():" + CurrentSessionStore.getStatus());
               postEvent(observer, CurrentSessionStore.getStatus());

        } else if (event.equals("AuthServiceObserver/observeOtherClients")) {
            // 发过来的监听，转发最近的一次其他端登录数据
            postEvent(observer, CurrentSessionStore.getOtherClients());
        } else if (event.equals("SdkLifecycleObserver/observeMainProcessInitCompleteResult")) {
            // If init has not completed, nothing is posted here, so the observer only hears from
            // later events.
            if (AccountManager.isMainProcessInitCompleted()) {
                postEvent(observer, true);
            }
        } else {
            Object data = null;
            if (signallingInteract != null) {
                data = signallingInteract.getLatestEvent(event);
            }
            // Null means no event has been recorded for this name yet, so nothing is replayed.
            if (data != null) {
                postEvent(observer, data);
            }
        }
    }


    /**
     * 在 handler 所在线程上回调监听
     *
     * @param observer 监听
     * @param data     转发的事件数据
     */
    private void postEvent(final Observer observer, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                observer.onEvent(data);
            }
        });
    }
}
