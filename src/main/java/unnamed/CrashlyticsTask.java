/*
 * Runnable that hands a throwable to one of two static CrashlyticsCore methods for a given core,
 * picked by an int fixed at construction.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsTask implements Runnable {
    public final int kind;
    public final CrashlyticsCore core;
    public final Throwable throwable;

    public CrashlyticsTask(CrashlyticsCore crashlyticsCore, Throwable th, int i) {
        this.kind = i;
        this.core = crashlyticsCore;
        this.throwable = th;
    }

    @Override
    public final void run() {
        // Kind 0 calls h with the core and throwable. Every other value, not only 1, calls c with
        // the same arguments.
        switch (this.kind) {
            case 0:
                CrashlyticsCore.h(this.core, this.throwable);
                break;
            default:
                CrashlyticsCore.c(this.core, this.throwable);
                break;
        }
    }
}
