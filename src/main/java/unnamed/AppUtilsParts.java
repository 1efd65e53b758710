/*
 * Switches the app between light, dark and system theme. setThemeMode turns a ThemeMode into a
 * night-mode number and, only when it differs from the one held in StatusBarConfig, stores it and
 * pushes it to each live delegate. updateThemeMode saves the choice under "key_theme_mode" first,
 * then applies it, then prunes themeListeners and tells each remaining referent. The delegate walk
 * runs under StatusBarConfig.LOCK; the listener walk takes no lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.pelridor.erban.libcommon.base.theme.ThemeMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pieces of AppUtils that stay out of the build: setThemeMode as the compiler
 * inlined AppCompatDelegate.setDefaultNightMode (AppUtils calls the library's method), and
 * updateThemeMode with its listener list, which nothing in the app calls or fills and which needs
 * the missing CommonUtils.notifyThemeChanged. Moved here unchanged.
 */
public abstract class AppUtilsParts {
    /**
     * Elements are read back as WeakReference, so a listener held only here can be collected and
     * its slot then yields null.
     */
    public static final ArrayList themeListeners = new ArrayList<>();

    public static void setThemeMode(ThemeMode themeMode) {
        int mode;
        // Example: DARK gives 2, LIGHT 1, SYSTEM -1; the default branch reports the unmatched case
        // and leaves the night mode as it was.
        switch (themeMode) {
            case LIGHT: {
                mode = 1;
                break;
            }
            case DARK: {
                mode = 2;
                break;
            }
            case SYSTEM: {
                mode = -1;
                break;
            }
            default: {
                Preconditions.noWhenBranchMatched();
                return;
            }
        }
        SerialTaskExecutor executor = StatusBarConfig.executor;
        // Only -1, 0, 1 and 2 pass; anything else is logged and returns with the stored mode and
        // delegates untouched.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
            return;
        }

        // Equal modes do no work: if nightMode is already 2, a second DARK request reaches no
        // delegate.
        if (StatusBarConfig.nightMode != mode) {
            StatusBarConfig.nightMode = mode;

            synchronized (StatusBarConfig.LOCK) {
                WeakDelegateSet delegates = StatusBarConfig.delegates;
                IndexBasedIterator iterator = new WeakDelegateIterator(delegates);
                while (iterator.hasNext()) {
                    StatusBarConfig delegate = (StatusBarConfig) ((WeakReference) iterator.next()).get();
                    // A cleared reference gives null, and that delegate is skipped.
                    if (delegate != null) {
                        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) delegate;
                        impl.applyNightMode(/*overrideConfigUpdate:*/ true,/*allowRecreation:*/ true);
                    }
                }
            }
        }
    }

    public static void updateThemeMode(ThemeMode mode) {
        // The value is saved before it is applied, so it is kept even when no delegate is live.
        CacheUtil.putInt(mode.getValue(), "key_theme_mode");
        setThemeMode(mode);
        // Pruning comes first, so the walk below visits only what removeAll left.
        CollectionsKt.removeAll(themeListeners, new MultiActionFunction(20));
        Iterator iterator = themeListeners.iterator();
        while (iterator.hasNext()) {
            // A reference cleared after pruning gives null here, and that null is passed on as is.
            CommonUtils.notifyThemeChanged(((WeakReference) iterator.next()).get());
        }
    }
}
