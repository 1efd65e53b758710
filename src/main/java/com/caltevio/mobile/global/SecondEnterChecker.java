/*
 * Builds the notification dispatcher and wires it up before returning it. It subscribes the
 * dispatcher to chat room events and registers it for video call notices. It then gives it a
 * NotificationStore, starts a second-entry check on the top activity for the logged-in user, and
 * stores the dispatcher in CacheHolder. The check runs only when both a cached login user and a
 * top activity exist.
 */
package com.caltevio.mobile.global;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e;

import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityStack;
import unnamed.CacheHolder;
import unnamed.CallbackAdapter;
import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import unnamed.CallManager;
import unnamed.NetErrorInterceptor;
import unnamed.NotificationDispatcher;
import unnamed.NotificationStore;
import unnamed.ServiceLocator;
import unnamed.VideoCallNotifier;

public final class SecondEnterChecker implements Function0 {

    @Override
    public final Object invoke() {
        NotificationDispatcher dispatcher = new NotificationDispatcher();

        {
            FlowableProcessor<RoomEvent> eventObservable = IMNetEaseManager.get().getChatRoomEventObservable();
            NetErrorInterceptor listener = new NetErrorInterceptor(dispatcher, 5);
            CallbackAdapter observer = new CallbackAdapter(listener, 7);
            eventObservable.a(observer);
        }

        {
            VideoCallBusinessHandler videoCallHandler = CallManager.getInstance();
            VideoCallNotifier notifier = new VideoCallNotifier(dispatcher);
            // The same CallManager instance is passed as the handler and also performs the
            // registration.
            CallManager.getInstance().register(videoCallHandler, notifier);
        }


        // A store already set on the dispatcher is kept and only a missing one is created, so the
        // second-entry check and the dispatcher share one store.
        NotificationStore store = dispatcher.store;
        if (store == null) {
            store = new NotificationStore();
            dispatcher.store = store;
        }
        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            activity = null;
        }
        // The login user is read from the core's cache; with no cached user the check is skipped,
        // but the dispatcher is still cached and returned.
        UserInfo userInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        if (userInfo != null && activity != null) {
            kotlinx.coroutines.b.k(e.a(activity), null, null, new Permission$checkIsSecondTimeEnterApp$1(userInfo, store, activity, null), 3);
        }
        CacheHolder.put(dispatcher);
        return dispatcher;
    }
}
