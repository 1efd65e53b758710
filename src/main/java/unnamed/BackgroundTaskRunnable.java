/*
 * Runs one of many small, unrelated jobs, chosen by the integer kind fixed at construction, with
 * left and right holding the job's two operands. The run switch casts left and right to the types
 * that kind expects, so a caller must pair each kind with matching objects or run fails with a
 * ClassCastException. Jobs include delivering future results to callbacks, chaining AsyncTasks,
 * sending login-flow broadcasts, opening an overflow popup, stopping an activity by reflection,
 * delivering HTTP responses, completing WorkManager futures, leak tracking and resuming
 * coroutines. Kinds 0 to 28 each have a case, and any other kind reports a billing timeout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.accountkit.AccountKitUpdateResult$UpdateResult;
import com.facebook.accountkit.ui.AccountKitUpdateActivity;
import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver$Event;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.common.util.concurrent.ListenableFuture;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.http_image.http.ResultInfo;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import leakcanary.KeyedWeakReference;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Picks the branch in run and in toString.
     */
    public final int kind;
    public final Object left;
    public final Object right;

    /**
     * For kind 1, left is a scratch list that run clears both before and after use.
     */
    public BackgroundTaskRunnable(SampleCollector collector) {
        this.kind = 1;
        this.right = collector;
        this.left = new ArrayList<>();
    }

    public BackgroundTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.left = obj;
        this.right = obj2;
    }

    /**
     * The first object goes to right and the second to left, the reverse of the three-argument
     * constructor; the boolean is ignored and only gives this constructor its own signature.
     */
    public BackgroundTaskRunnable(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.right = obj;
        this.left = obj2;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 0 describes itself by its callback; every other kind falls back to Object's
        // form.
        switch (this.kind) {
            case 0:
                return BackgroundTaskRunnable.class.getSimpleName() + "," + ((FutureCallback) this.right);
            default:
                return super.toString();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0: left is a future and right a callback, and each outcome of reading the
            // future becomes exactly one callback call.
            case 0: {
                FutureCallback callback = (FutureCallback) this.right;
                Object value;
                try {
                    value = FutureHelpers.getDone((Future) this.left);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // An ExecutionException without a cause is passed on itself, so onFailure
                    // never gets null.
                    if (cause == null) {
                        callback.onFailure(e);
                        return;
                    }
                    callback.onFailure(cause);
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            // Kind 1: checks the collector's active entry for expiry against a cutoff taken from
            // the current time.
            case 1: {
                ArrayList entries = (ArrayList) this.left;
                SampleCollector collector = (SampleCollector) this.right;
                entries.clear();
                try {
                    entries.addAll(Collections.singletonList(collector.activeEntry));
                    long threshold;
                    // intervalNanos is read under the collector's lock. For an interval of
                    // 2,000,000 ns the threshold is now minus 3,000,000 ns, computed as a double
                    // and truncated to long.
                    synchronized (collector.lock) {
                        // One and a half intervals before now.
                        threshold = (long) (System.nanoTime() - collector.intervalNanos * 1.5);
                    }
                    for (SampleEntry entry : (ArrayList<SampleEntry>) entries) {
                        collector.checkExpiry(entry, threshold);
                    }
                } catch (Exception e) {
                }
                // The list is cleared on every path, including after an ignored exception, so it
                // holds no entry between runs.
                entries.clear();
                return;
            }
            // Kind 2: starts the task in left on the default AsyncTask executor only when neither
            // it nor the link's previous task has been cancelled.
            case 2: {
                AsyncTask task = (ChainedAsyncTask) this.left;
                if (!((ChainedAsyncTask) ((AsyncTaskLink) this.right).previousTask).isCancelled() && !task.isCancelled()) {
                    ScheduledThreadPoolExecutor scheduledExecutor = BackgroundExecutors.scheduledExecutor;
                    task.executeOnExecutor(AsyncTaskExecutors.defaultExecutor(), new Void[0]);
                }
                return;
            }
            // Kind 3: the activity in left supplies the local broadcaster. The verified-complete
            // event is sent, and then the controller's handler and runnable are cleared.
            case 3: {
                Intent intent = new Intent(LoginFlowBroadcasts.action)
                        .putExtra(LoginFlowBroadcasts.extraEvent, LoginFlowBroadcastReceiver$Event.ACCOUNT_VERIFIED_COMPLETE);
                LocalBroadcastHelper.getInstance((Activity) this.left).sendBroadcast(intent);
                AccountVerifiedController controller = (AccountVerifiedController) this.right;
                controller.handler = null;
                controller.runnable = null;
                return;
            }
            // Kind 4: refreshes the menu mode and then opens the overflow popup only if the menu
            // view is still attached, which means it has a window token.
            case 4: {
                OverflowPopup popup = (OverflowPopup) this.left;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.right;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    menu.changeMenuMode();
                }
                View menuView = (View) presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    // A popup that is already showing is just recorded. Otherwise it is shown and
                    // recorded only when it has an anchor, and without one overflowPopup is left
                    // unchanged.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path so the presenter never sees a stale pending open.
                presenter.postedOpenRunnable = null;
                return;
            }
            // Kind 5: stores right as the callbacks' current activity.
            case 5:
                ((LifecycleCallbacks) this.left).currentActivity = this.right;
                return;
            // Kind 6: unregisters the callbacks in right from the application in left.
            case 6:
                ((Application) this.left).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.right);
                return;
            // Kind 7: left is an activity-thread object and right a token. The reason-taking stop
            // method is used when it was found; otherwise the two-argument form is called with
            // false.
            case 7: {
                Object token = this.right;
                Object activityThread = this.left;
                try {
                    Method stopWithReason = ActivityRecreationHelper.performStopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreationHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure is passed on; other runtime errors are swallowed.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            }
            // Kind 8: passes each stored handle value to controller.b().e and clears both maps.
            // The latch in left is counted down last, so a waiting thread resumes only after the
            // maps are empty, and not at all if a call throws.
            case 8: {
                com.faceunity.core.controller.prop.a controller = (com.faceunity.core.controller.prop.a) this.right;
                ConcurrentHashMap handles = controller.e;
                for (Map.Entry entry : (Set<Map.Entry>) handles.entrySet()) {
                    int intValue = ((Number) entry.getValue()).intValue();
                    controller.b().e(intValue);
                }
                handles.clear();
                controller.f.clear();
                ((CountDownLatch) this.left).countDown();
                return;
            }
            // Kind 9: a request cancelled before delivery gets no listener call and finishes with
            // "canceled-at-delivery".
            case 9: {
                DeliveryResult delivery = (DeliveryResult) this.right;
                HttpRequestTask request = (HttpRequestTask) this.left;
                if (request.canceled.get()) {
                    request.finish("canceled-at-delivery");
                } else {
                    RequestError error = (RequestError) delivery.error;
                    // A null error means success and the result goes to the response listener;
                    // otherwise the error listener gets the error. A missing listener is skipped,
                    // and finish("done") runs in both cases.
                    if (error == null) {
                        ResponseListener responseListener = request.responseListener;
                        if (responseListener != null) {
                            responseListener.onResponse((ResultInfo) delivery.result);
                        }
                    } else {
                        RequestErrorListener errorListener = request.errorListener;
                        if (errorListener != null) {
                            errorListener.onError(error);
                        }
                    }
                    request.finish("done");
                }
                return;
            }
            // Kind 10: hands the typeface in right to the holder's callback, if one is set.
            case 10: {
                FontRequestHolder holder = (FontRequestHolder) this.left;
                Typeface typeface = (Typeface) this.right;
                FontRetrievedCallback callback = (FontRetrievedCallback) holder.callback;
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;
            }
            // Kind 11: waits on the future in left without being interrupted and forwards the
            // value through the chained future's completer, when it has one. A cancellation
            // cancels right without interrupting it, and pendingFuture is cleared whatever the
            // outcome.
            case 11:
                try {
                    CompleterFuture future = (ChainedFuture) this.right;
                    Object value = FutureHelpers.getUninterruptibly((ListenableFuture) this.left);
                    androidx.concurrent.futures.b completer = future.completer;
                    if (completer != null) {
                        completer.b(value);
                    }
                } catch (CancellationException e) {
                    ((ChainedFuture) this.right).cancel(false);
                } catch (ExecutionException e) {
                    // Only the cause is forwarded, not the wrapping ExecutionException.
                    CompleterFuture future = (ChainedFuture) this.right;
                    Throwable cause = e.getCause();
                    androidx.concurrent.futures.b completer = future.completer;
                    if (completer != null) {
                        completer.d(cause);
                    }
                } finally {
                    ((ChainedFuture) this.right).pendingFuture = null;
                }
                return;
            // Kind 12: each watcher in left stores the tracker's current state as its own current
            // value before its callback is notified with it.
            case 12:
                for (ConstraintWatcher watcher : (ArrayList<ConstraintWatcher>) this.left) {
                    Object value = watcher.currentValue = ((BaseConstraintTracker) this.right).currentState;
                    watcher.notifyCallback(watcher.callback, value);
                }
                return;
            // Kind 13: reading worker.c and making the call on worker.d both happen while holding
            // worker.b's monitor, so no other code synchronized on it can run between them.
            case 13: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.right;
                synchronized (worker.b) {
                    boolean constraintsUnmet = worker.c;
                    androidx.work.impl.utils.futures.b future = worker.d;
                    if (constraintsUnmet) {
                        future.h(new EmptyResult());
                    } else {
                        future.j((ListenableFuture) this.left);
                    }
                }
                return;
            }
            // Kind 14: logs the id and passes the single WorkSpec in left to the scheduler as a
            // one-element array.
            case 14: {
                TagLogger logger = TagLogger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec[] workSpecs = new WorkSpec[1];
                WorkSpec workSpec = (WorkSpec) this.left;
                String id = workSpec.id;
                workSpecs[0] = workSpec;
                logger.debug(tag, StringHelper.concat("Scheduling work ", id));
                ((DelayedWorkScheduler) this.right).scheduler.schedule(workSpecs);
                return;
            }
            // Kind 15: reports a download error to the task's error listener and then unregisters
            // the task.
            case 15: {
                GameDownloadTask task = (GameDownloadTask) this.right;
                TaggedHolder2 holder = task.taskHolder;
                if (holder != null) {
                    CodeMessagePair pair = (CodeMessagePair) this.left;
                    DownloadErrorCallback errorListener = ((DownloadTask) holder.target).errorListener;
                    // With a pair, its code is passed and a null message becomes ""; with no pair,
                    // -1 and a fixed message are passed.
                    if (pair != null) {
                        if (errorListener != null) {
                            Integer code = pair.code;
                            String message = (String) pair.message;
                            errorListener.invoke(code, message == null ? "" : message);
                        }
                    } else if (errorListener != null) {
                        errorListener.invoke(-1, "game zip download error");
                    }
                }
                // Cleanup runs even when there was no holder: both references are cleared and the
                // task is removed from the manager's map by its id.
                task.pendingDownload = null;
                task.taskHolder = null;
                ((ConcurrentHashMap) GameDownloadManager.getInstance().tasks).remove(Integer.valueOf(task.taskId));
                return;
            }
            // Kind 16: must run on the main thread, which is asserted. It marks the first draw
            // both globally and on this listener's state, detaches the listener in left from the
            // view, and drops any pending actions.
            case 16: {
                FirstDrawMonitor monitor = FirstDrawMonitor.getInstance();
                monitor.getClass();
                ThreadChecks.assertMainThread();
                monitor.firstDrawn.set(true);
                FirstDrawListener drawListener = (FirstDrawListener) this.right;
                drawListener.drawState.drawn = true;
                View view = drawListener.view;
                FirstDrawListener removedListener = (FirstDrawListener) this.left;
                view.getViewTreeObserver().removeOnDrawListener(removedListener);
                drawListener.drawState.pendingActions.clear();
                return;
            }
            // Kind 17: resumes the intercepted continuation in left with a failure carrying the
            // exception in right.
            case 17: {
                ContinuationRef continuation = ContinuationHelpers.intercepted((ContinuationRef) this.left);
                Exception exception = (Exception) this.right;
                continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
                return;
            }
            // Kind 18: all work holds the retainer's monitor, so draining and lookup happen as one
            // step.
            case 18: {
                LeakRetainer retainer = (LeakRetainer) this.left;
                String key = (String) this.right;
                synchronized (retainer) {
                    KeyedWeakReference reference;
                    // Drop entries whose referents were already collected.
                    do {
                        reference = (KeyedWeakReference) ((ReferenceQueue) retainer.queue).poll();
                        if (reference != null) {
                            ((LinkedHashMap) retainer.referenceMap).remove(reference.getKey());
                        }
                    } while (reference != null);
                    // The lookup comes after the drain, so a key whose reference was already
                    // enqueued is not stamped.
                    KeyedWeakReference retained = (KeyedWeakReference) ((LinkedHashMap) retainer.referenceMap).get(key);
                    if (retained != null) {
                        retained.setRetainedUptimeMillis(SystemClock.uptimeMillis());
                        Iterator iterator = ((LinkedHashSet) retainer.listeners).iterator();
                        while (iterator.hasNext()) {
                            ((RetainedListener) iterator.next()).getClass();
                        }
                    }
                }
                return;
            }
            // Kind 19: resumes the continuation in left without dispatch, on the dispatcher in
            // right, with Unit.
            case 19:
                ((UndispatchedContinuation) this.left).resumeUndispatched((DispatcherRef) this.right, Unit.INSTANCE);
                return;
            // Kind 20: hands right to the consumer in left.
            case 20:
                ((ValueConsumer) this.left).accept(this.right);
                return;
            // Kind 21: like kind 19, but the resumer is in right and the dispatcher handle in
            // left.
            case 21:
                ((CancellableResumer) this.right).resumeUndispatched((DispatcherHandle) this.left, Unit.INSTANCE);
                return;
            // Kind 22: onComplete is called in finally, so it fires even when the runnable throws,
            // and the exception still propagates.
            case 22: {
                CompletionObserver observer = (CompletionObserver) this.left;
                try {
                    ((Runnable) this.right).run();
                } finally {
                    observer.onComplete();
                }
                return;
            }
            // Kind 23: records an event with the context in left and the parameter map in right.
            case 23:
                EventTracker.track((Context) this.left, (HashMap) this.right);
                return;
            // Kind 24: like kind 3, but sends the sent-code-complete event and clears the
            // SentCodeController's fields.
            case 24: {
                Intent intent = new Intent(LoginFlowBroadcasts.action)
                        .putExtra(LoginFlowBroadcasts.extraEvent, LoginFlowBroadcastReceiver$Event.SENT_CODE_COMPLETE);
                LocalBroadcastHelper.getInstance((Activity) this.left).sendBroadcast(intent);
                SentCodeController controller = (SentCodeController) this.right;
                controller.handler = null;
                controller.runnable = null;
                return;
            }
            // Kind 25: the item is flagged cancelled before it is removed, so any holder of the
            // item can still tell it was cancelled.
            case 25: {
                ((ScheduledItem) this.left).cancelled = true;
                ((ItemQueue) this.right).items.remove((ScheduledItem) this.left);
                return;
            }
            // Kind 26: the activity is reached through a reference and the result is dropped if it
            // is gone. Otherwise the result string and SUCCESS are stored, and then U3 is called.
            case 26: {
                AccountUpdateFlow flow = (AccountUpdateFlow) this.right;
                String result = (String) this.left;
                AccountKitUpdateActivity activity = (AccountKitUpdateActivity) flow.activityReference.get();
                if (activity != null) {
                    activity.i = result;
                    activity.j = AccountKitUpdateResult$UpdateResult.SUCCESS;
                    activity.U3();
                }
                return;
            }
            // Kind 27: right is unboxed as the soft-input mode, and any exception from the lookup
            // or the call is ignored.
            case 27:
                try {
                    Window window = ((Activity) this.left).getWindow();
                    if (window != null) {
                        window.setSoftInputMode((Integer) this.right);
                    }
                } catch (Exception e) {
                }
                return;
            // Kind 28: a short toast (duration 0) of the string in right, skipped when the context
            // is null.
            case 28: {
                Context context = (Context) this.left;
                if (context != null) {
                    Toast.makeText(context, (String) this.right, 0).show();
                }
                return;
            }
            // Any kind outside 0 to 28 logs code 3 with the service-timeout response and the
            // async-timeout reason, and then gives that same response to the listener.
            default: {
                BillingClientDelegate client = (BillingClientDelegate) this.left;
                BillingResultListener listener = (BillingResultListener) this.right;
                zzjd timeoutReason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse response = BillingResponses.serviceTimeout;
                client.logFailure(3, response, timeoutReason);
                listener.onResult(response);
                return;
            }
        }
    }
}
