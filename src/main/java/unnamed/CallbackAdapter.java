/*
 * One object holds a `target` and a `kind` and adapts it to many callback interfaces. Each
 * interface method casts `target` to the type it needs and forwards the call. Only `accept` and
 * `handle` branch on `kind`; every other method uses `target` alone. The creator must therefore
 * pair the target's type with the interface the instance is handed out as.
 */
package unnamed;

import android.view.View;

import com.facebook.FacebookException;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.pelridor.erban.libcommon.base.AbstractMvpActivity;
import com.pelridor.xchat_core.bean.RouterInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.manager.log.LogEvent;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CallbackAdapter implements OnDialogCallback, Deferred.DeferredHandler, Continuation, Transformer, CacheCheckCallback, SuccessContinuation, OnCompleteListener, ValueCallback, ClickCallback, EventListener.Factory, com.netease.nimlib.o.f.b {
    /**
     * Read only by `accept` and `handle`. The other methods ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in whichever method runs; a mismatch raises
     * ClassCastException.
     */
    public final Object target;

    /**
     * The fragment is not kept. The list is what `onItemClick` reads.
     */
    public CallbackAdapter(HomeDiscoverFragment fragment, List target) {
        this.kind = 8;
        this.target = target;
    }

    public CallbackAdapter(Object r2, int r3) {
        this.kind = r3;
        this.target = r2;
    }

    @Override
    public Object apply(Object o) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) o);
    }

    @Override
    public void accept(Object o) {
        // Cases 7 and 10 do the same thing. Any kind not listed, including 8 from the list
        // constructor, reaches `default`, which casts the target to ResultCallback.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                BaseMvpActivity activity = (BaseMvpActivity) obj;
                RoomEvent event = (RoomEvent) o;
                // Null events, and events whose code is 0, are dropped without reaching the
                // activity.
                if (event != null && event.getEvent() != 0) {
                    activity.onReceiveChatRoomEvent(event);
                }
                return;
            }
            case 7:
                ((MultiCaseLambda) obj).invoke(o);
                return;
            case 9: {
                AbstractMvpActivity activity = (MainActivity) obj;
                LogEvent event = (LogEvent) o;
                // A null event is reported as day -1 and log id 0.
                int day = event != null ? event.getDay() : -1;
                MainPresenter presenter = (MainPresenter) activity.getMvpPresenter();
                int logId = event != null ? event.getLogId() : 0;
                ((LogReporter) presenter.logReporter.getValue()).report(day, logId);
                return;
            }
            case 10:
                ((MultiCaseLambda) obj).invoke(o);
                return;
            default:
                ((ResultCallback) obj).invoke(o);
                return;
        }
    }

    @Override
    public EventListener create(Call call) {
        // Every call gets the same listener instance.
        return (EventListener) this.target;
    }

    @Override
    public void onResult(boolean z) {
        FacebookException.a((String) this.target, z);
    }

    @Override
    public void onItemClick(int i, View view) {
        List list = (List) this.target;
        List list2 = null;
        // Bounds are checked before `get`, so an out-of-range click does nothing. For example,
        // index 3 on a three-item list leaves list2 null.
        if (!list.isEmpty() && i >= 0 && i < list.size()) {
            list2 = list;
        }
        // The banner is only checked for null. Any non-null banner sends the same fixed router
        // path, whatever its contents.
        if (list2 != null && ((BannerInfo) list2.get(i)) != null) {
            RouterInfo routerInfo = new RouterInfo();
            routerInfo.setRouterPath("exampleapp://becomeLive");
            FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Kind 1 forwards to the native-component proxy. Any other kind treats the target as a
        // remote-config listener.
        switch (this.kind) {
            case 1:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.e0) this.target).a();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        FirebaseStatisticManager.onInstallationsIdComplete((Function1) this.target, task);
    }

    /**
     * This is the Continuation overload, taking a Task. The one below is SuccessContinuation's,
     * taking the task result.
     */
    @Override
    public Object then(Task task) {
        return CrashlyticsWorker.d((Runnable) this.target, task);
    }

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.target, (Void) obj);
    }

    @Override
    public Object transform(Object obj) {
        return com.netease.nimlib.abtest.c.q((com.netease.nimlib.abtest.b.a) this.target, (com.netease.nimlib.abtest.b.c) obj);
    }
}
