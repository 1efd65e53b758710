package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.pelridor.erban.libcommon.base.theme.ThemeMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppUtils {
    /**
     * Holds WeakReferences. Entries are pruned in updateThemeMode before listeners are notified.
     */
    public static final ArrayList themeListeners = new ArrayList<>();

    /**
     * Maps the theme onto AppCompat night modes: LIGHT to 1 (no), DARK to 2 (yes), SYSTEM to -1
     * (follow system).
     */
    public static void setThemeMode(ThemeMode themeMode) {
        int mode;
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
        // The switch only yields -1, 1 or 2, so this guard never triggers from here.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
            return;
        }

        // An unchanged mode skips reapplying it to every delegate.
        if (StatusBarConfig.nightMode != mode) {
            StatusBarConfig.nightMode = mode;

            // Delegates are walked under the lock. References whose delegate was collected are
            // skipped.
            synchronized (StatusBarConfig.LOCK) {
                WeakDelegateSet delegates = StatusBarConfig.delegates;
                IndexBasedIterator iterator = new WeakDelegateIterator(delegates);
                while (iterator.hasNext()) {
                    StatusBarConfig delegate = (StatusBarConfig) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) delegate;
                        // Each live delegate reapplies night mode and may be recreated.
                        impl.applyNightMode(/*overrideConfigUpdate:*/ true,/*allowRecreation:*/ true);
                    }
                }
            }
        }
    }

    public static final void applyConfigurationTheme(
            Configuration configuration,
            Context context
    ) {
        ThemeMode themeMode = getThemeMode();
        int mode;
        switch (themeMode) {
            case LIGHT: {
                mode = Configuration.UI_MODE_NIGHT_NO;
                break;
            }
            case DARK: {
                mode = Configuration.UI_MODE_NIGHT_YES;
                break;
            }
            case SYSTEM: {
                // SYSTEM copies only the night bits from the context's current configuration.
                mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                break;
            }
            default: {
                Preconditions.noWhenBranchMatched();
                return;
            }
        }
        // Replaces only the night bits and keeps the rest. For example, uiMode 0x11 with DARK
        // becomes 0x21.
        configuration.uiMode =
                mode | configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
    }


    public static ThemeMode getThemeMode() {
        // A missing key and an unknown stored value both end up as LIGHT.
        int themeModeValue = CacheUtil.getDefault().decodeInt(
                "key_theme_mode",
                ThemeMode.LIGHT.getValue()
        );
        ThemeMode themeMode = null;
        for (Object element : ThemeMode.getEntries()) {
            ThemeMode it = (ThemeMode) element;
            if (it.getValue() == themeModeValue) {
                themeMode = (ThemeMode) element;
                break;
            }
        }
        if (themeMode == null) themeMode = ThemeMode.LIGHT;
        return themeMode;
    }

    public static boolean isDarkMode(Context context) {
        ThemeMode currentThemeMode = getThemeMode();
        switch (currentThemeMode) {
            case DARK:
                return true;
            case LIGHT:
                return false;
            case SYSTEM:
                int nightModeFlags = context.getResources().getConfiguration()
                        .uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    return true;
                }
                return false;
        }
        Preconditions.noWhenBranchMatched();
        return false;
    }


    public static void updateThemeMode(ThemeMode mode) {
        // The mode is stored first, so anything reading getThemeMode afterwards sees the new
        // value.
        CacheUtil.putInt(mode.getValue(), "key_theme_mode");
        setThemeMode(mode);
        CollectionsKt.removeAll(themeListeners, new MultiActionFunction(20));
        Iterator iterator = themeListeners.iterator();
        while (iterator.hasNext()) {
            // get() yields null for a listener that was collected, and that null is passed on.
            CommonUtils.notifyThemeChanged(((WeakReference) iterator.next()).get());
        }
    }
}
