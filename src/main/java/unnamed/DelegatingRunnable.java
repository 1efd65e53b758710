/*
 * Runnable that forwards target and flag to one of three static calls, chosen by kind when run
 * executes.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DelegatingRunnable(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 cast target to FirebaseInstallations and any other kind casts it to the
        // nimlib class, so a target of the wrong type throws ClassCastException here rather than
        // at construction.
        switch (this.kind) {
            case 0:
                FirebaseInstallations.c((FirebaseInstallations) this.target, this.flag);
                return;
            case 1:
                FirebaseInstallations.b((FirebaseInstallations) this.target, this.flag);
                return;
            default:
                com.netease.nimlib.log.c.c.a((com.netease.nimlib.log.c.c) this.target, this.flag);
                return;
        }
    }
}
