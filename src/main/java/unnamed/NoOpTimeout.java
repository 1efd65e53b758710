/*
 * An IoTimeout whose setters ignore the values given and return this, and whose cancel does
 * nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends IoTimeout {
    @Override
    public final IoTimeout setDuration(long j) {
        return this;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final IoTimeout setTimeout(long j, TimeUnit unit) {
        // A null unit still throws NullPointerException here.
        unit.getClass();
        return this;
    }
}
