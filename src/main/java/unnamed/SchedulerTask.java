/*
 * Runnable that makes one of two static calls, chosen by kind. Kind 0 calls DefaultScheduler.b
 * with a scheduler, transport context, callback and event. Every other kind calls AFj1rSDK.f with
 * a target, Context, Runnable and AFd1zSDK. The four Object fields are cast only inside run.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.internal.AFd1zSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

public final class SchedulerTask implements Runnable {

    public final int kind;
    public final Object callback;
    public final Object target;
    public final Object contextArg;

    public final Object payload;

    /**
     * The parameter order is target, contextArg, callback, payload, which differs from the field
     * order. Arguments of the wrong type fail only when run casts them.
     */
    public SchedulerTask(final int kind, final Object target, final Object contextArg,
                         final Object callback, final Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.contextArg = contextArg;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DefaultScheduler.b((DefaultScheduler) target,
                        (TransportContext) contextArg, (TransportScheduleCallback) callback,
                        (EventInternal) payload);
                return;
            }
            // Taken by any kind other than 0, not only by 1.
            default: {
                AFj1rSDK.f((AFj1rSDK) target,
                        (Context) contextArg, (Runnable) callback,
                        (AFd1zSDK) payload);

            }
        }
    }
}
