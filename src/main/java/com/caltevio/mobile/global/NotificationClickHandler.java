/*
 * Handles a tap on an in-app notification. The NotificationInfo's action decides where to go.
 * Action 0 runs a block in the current activity's scope, action 1 opens a one-to-one chat, and any
 * other action does no routing. After the routing, whatever the action, a ConnectFailedLog block
 * built from the info and the dispatcher is posted to run 200 ms later on the view held by the
 * dispatcher's listener.
 */
package com.caltevio.mobile.global;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.caltevio.mobile.global.bean.NotificationInfo;
import com.caltevio.mobile.ui.JumpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ActivityStack;
import unnamed.ConnectFailedLog;
import unnamed.LifecycleBoundScope;
import unnamed.NotificationDispatcher;
import unnamed.ScreenMetricsUtil;
import unnamed.ShellSession;

/**
 * Called as a one-argument Kotlin function whose argument must be a NotificationInfo; any other
 * argument throws ClassCastException at the cast, and the result is always Unit.
 */
public final class NotificationClickHandler implements Function1 {
    public final NotificationDispatcher cache;

    public NotificationClickHandler(NotificationDispatcher cache) {
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationInfo notificationInfo = (NotificationInfo) obj;
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        int action = notificationInfo.getAction();
        if (action == 0) {
            if (currentActivity != null) {
                LifecycleBoundScope scope = ScreenMetricsUtil.getScope(currentActivity);
                if (scope != null) {
                    // The block runs only when there is a current activity and it yields a scope;
                    // otherwise action 0 does nothing before the delayed step.
                    kotlinx.coroutines.b.k(scope, null, null, new GlobalNotificationManager$setClickListener$1$1$1(currentActivity, null), 3);
                }
            }
        }
        else if (action == 1) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            // When the top activity is already a PersonalChatActivity, JumpActivity is started
            // from the current activity instead of opening another session over it.
            if (topActivity instanceof PersonalChatActivity) {
                if (currentActivity != null) {
                    currentActivity.startActivity(new Intent(currentActivity, JumpActivity.class));
                }
            }
            else {
                if (currentActivity != null) {
                    long uid = notificationInfo.getUid();
                    // A uid of zero or below counts as none, so no session opens: uid 0 is
                    // skipped, while uid 123 opens the session "123".
                    Long valueOf = uid > 0L ? Long.valueOf(uid) : null;
                    if (valueOf != null) {
                        NimUIKit.startP2PSession(currentActivity, String.valueOf(valueOf.longValue()));
                    }
                }
            }
        }
        // The delayed step needs both a listener and a view in its writeLock field; if either is
        // null, nothing is posted.
        ShellSession sessionCache = this.cache.listener;
        if (sessionCache != null) {
            ConnectFailedLog block = new ConnectFailedLog(16, notificationInfo, this.cache);
            View view = (View) sessionCache.writeLock;
            if (view != null) {
                view.postDelayed(() -> block.invoke(), 200L);
            }
        }
        return Unit.INSTANCE;
    }
}
