/*
 * Runnable that runs one of two static AuthCoreImpl routines on a given core, picked by an int
 * fixed at construction.
 */
package unnamed;

import com.pelridor.xchat_core.auth.AuthCoreImpl;

public final class AuthCoreRunnable implements Runnable {
    public final int kind;
    public final AuthCoreImpl core;

    public AuthCoreRunnable(AuthCoreImpl authCoreImpl, int i) {
        this.kind = i;
        this.core = authCoreImpl;
    }

    @Override
    public final void run() {
        // Kind 0 calls runInitCachedState. Every other value, not only 1, falls through to
        // runLaunchAndLoginReport.
        switch (this.kind) {
            case 0:
                AuthCoreImpl.runInitCachedState(this.core);
                break;
            default:
                AuthCoreImpl.runLaunchAndLoginReport(this.core);
                break;
        }
    }
}
