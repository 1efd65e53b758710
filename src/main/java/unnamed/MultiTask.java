/*
 * Runnable that runs one of five unrelated jobs, chosen by kind, over the same three fields. Kind
 * 0 applies a typeface and style to a TextView; 1 stores one finished input future into a
 * FutureCombiner's result list; 2 runs a SessionChecker's retried request and then wakes threads
 * waiting on its lock; 3 delivers an Intent to a ResultSink; any other kind posts a notification
 * through a SystemForegroundService. The types held in target, context and id depend on kind, so
 * each constructor call must supply them as run() casts them.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Always builds the SessionChecker job (kind 2).
     */
    public MultiTask(SessionChecker checker, Context context, int id) {
        this.kind = 2;
        this.target = checker;
        this.context = context;
        this.id = id;
    }

    /**
     * Takes the same four values as the next constructor, with context and target in a different
     * order.
     */
    public MultiTask(Object context, Object target, int id, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.id = id;
    }

    public MultiTask(Object target, int id, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.context = context;
    }

    public final Object context;
    public final int id;

    @Override
    public final void run() {
        int kind = this.kind;
        int attempt = 0;
        switch (kind) {
            // target is the Typeface and id is the style passed to setTypeface.
            case 0:
                ((TextView) this.context).setTypeface((Typeface) this.target, this.id);
                return;
            case 1:
                FutureCombiner futureCombiner = (FutureCombiner) this.target;
                int index = this.id;
                Future future = (ListenableFuture) this.context;
                boolean allMustSucceed = futureCombiner.allMustSucceed;
                AtomicInteger remaining = futureCombiner.remaining;
                ArrayList values = futureCombiner.values;
                // A value is recorded only while the combiner is still pending and still holds its
                // values list.
                if (!futureCombiner.isDone() && values != null) {
                    try {
                        Preconditions.checkState(future.isDone(), "Tried to set value from future which is not done");
                        // Each result goes to this future's own index, so the list keeps input
                        // order whatever order the futures finish in.
                        values.set(index, FutureUtils.getUninterruptibly(future));
                    } catch (CancellationException unused) {
                        // With allMustSucceed, one cancelled input cancels the combined future.
                        // Otherwise the slot is simply left unset.
                        if (allMustSucceed) {
                            futureCombiner.cancel(false);
                        }
                    } catch (ExecutionException e) {
                        if (allMustSucceed) {
                            // The combined result fails with the underlying cause, not the
                            // ExecutionException wrapper.
                            futureCombiner.resultNotifier.setException(e.getCause());
                        }
                    } catch (RuntimeException e) {
                        if (allMustSucceed) {
                            futureCombiner.resultNotifier.setException(e);
                        }
                    } catch (Error e) {
                        // An Error fails the combined result even when allMustSucceed is false.
                        futureCombiner.resultNotifier.setException(e);
                    } finally {
                        // The finally block runs for every outcome, so each input lowers the count
                        // exactly once. Example: with three inputs, remaining goes 3, 2, 1, 0, and
                        // the third completion publishes the result.
                        int decrementAndGet = remaining.decrementAndGet();
                        Preconditions.checkState(decrementAndGet >= 0, "Less than 0 remaining futures");
                        if (decrementAndGet == 0) {
                            ArrayList currentValues = futureCombiner.values;
                            if (currentValues != null) {
                                // A new ArrayList of the collected values is published, not the
                                // values list itself.
                                futureCombiner.resultNotifier.set(new ArrayList(currentValues));
                            } else {
                                // With values already cleared, the combiner must already be
                                // complete.
                                Preconditions.checkState(futureCombiner.isDone(), null);
                            }
                        }
                    }
                    return;
                } else {
                    // The combiner should finish before all inputs only when allMustSucceed lets
                    // an earlier failure complete it. Otherwise this check fails.
                    Preconditions.checkState(allMustSucceed, "Future was done before all dependencies completed");
                    return;
                }
            case 2:
                SessionChecker checker = (SessionChecker) this.target;
                Context context = (Context) this.context;
                int id = this.id;
                String str = "403";
                // Under key "403", a missing or empty value means enabled. Boolean.valueOf gives
                // true only for "true", ignoring case, so any other text means disabled.
                String value = EventTracker.getValue(context, str);
                boolean enabled;
                try {
                    if (!TextUtils.isEmpty(value)) {
                        enabled = Boolean.valueOf(value);
                    } else {
                        enabled = true;
                    }
                } catch (Throwable ignored) {
                    enabled = true;
                }
                // The request is retried up to config.maxAttempts times, and every response goes
                // to handleResponse first. It stops early on code 0 or -30014; for example,
                // maxAttempts 3 with codes -1 then 0 runs twice.
                while (attempt < checker.config.maxAttempts) {
                    Response response = checker.request(context, id, enabled);
                    checker.handleResponse(response, true);
                    int code = response.code;
                    if (code == 0 || code == -30014) {
                        break;
                    }
                    attempt++;
                }
                // If the flag was enabled, "false" is stored under the key, so later runs read it
                // as disabled.
                if (enabled) {
                    EventTracker tracker = checker.eventTracker;
                    tracker.setValue(context, str, "false", true);
                }
                // The lock value is set to FALSE under its monitor, and all threads waiting on it
                // are woken. This happens whatever response codes came back.
                synchronized (checker.lock) {
                    checker.lock.set(Boolean.FALSE);
                    checker.lock.notifyAll();
                }
                return;
            case 3:
                ResultSink sink = (ResultSink) this.context;
                // id is passed to the sink together with the Intent.
                sink.onResult(this.id, (Intent) this.target);
                return;
            // id becomes the notification id, and context holds the Notification.
            default:
                ((SystemForegroundService) this.target).mNotificationManager.notify(this.id, (Notification) this.context);
                return;
        }
    }
}
