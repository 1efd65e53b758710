package unnamed;

import android.app.Application;

/**
 * The running Application, set first thing in its onCreate.
 */
public final class AppHolder {
    public static Application application;

    private AppHolder() {
    }
}
