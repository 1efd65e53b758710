/*
 * Static helpers for the app's day or night theme and its build channel. getThemeMode reads the
 * stored ThemeMode from CacheUtil's default store, and applyConfigurationTheme and isDarkMode use
 * it to pick night or day, with SYSTEM deferring to the context's current configuration.
 * setThemeMode pushes a mode to AppCompatDelegate, getChannel reads manifest meta-data, and a
 * separate boolean switch for theme art is kept in the cache.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelridor.erban.libcommon.base.theme.ThemeMode;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public abstract class AppUtils {
    /**
     * Maps the mode onto AppCompatDelegate's night-mode constants: LIGHT to MODE_NIGHT_NO (1),
     * DARK to MODE_NIGHT_YES (2) and SYSTEM to MODE_NIGHT_FOLLOW_SYSTEM (-1); it does not write
     * key_theme_mode, which getThemeMode reads.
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
                // Any other enum entry goes to Preconditions and returns without changing the
                // night mode.
                Preconditions.noWhenBranchMatched();
                return;
            }
        }
        // An unchanged mode is not reapplied; a new one is applied to every live activity.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * The channel the app was built for: the "CHANNEL" meta-data of its manifest, null when the
     * build names none.
     */
    public static String getChannel() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Keeps the app's channel in the cache (key "CHANNEL"); an unnamed channel is not stored. */
    public static void setChannel(String channel) {
        if (channel != null) {
            CacheUtil.putString("CHANNEL", channel);
        }
    }

    /**
     * Rewrites only the night bits of configuration.uiMode to match the stored theme and keeps its
     * other bits; SYSTEM copies the night bits from the context's current configuration.
     */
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
                mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                break;
            }
            default: {
                Preconditions.noWhenBranchMatched();
                return;
            }
        }
        // Because & binds tighter than |, DARK applied to a uiMode of 0x11 gives 0x20 | (0x11 &
        // ~0x30) = 0x21.
        configuration.uiMode =
                mode | configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
    }


    /**
     * Reads the stored int, using LIGHT's value when none is stored, and returns the first
     * ThemeMode with that value; an unknown value also falls back to LIGHT.
     */
    public static ThemeMode getThemeMode() {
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
                // Only UI_MODE_NIGHT_YES counts as dark, so an undefined night state reads as
                // light.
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

    /**
     * The user's on/off switch for the app's theme art (the Me tab's theme button); kept in the
     * default store beside the theme mode, on until the user turns it off.
     */
    public static boolean isAppThemeEnabled(Context context) {
        return CacheUtil.getDefault().decodeBool("key_app_theme_enabled", true);
    }

    /**
     * Stores the switch through CacheUtil.putBoolean under the same key that isAppThemeEnabled
     * reads.
     */
    public static void setAppThemeEnabled(Context context, boolean enabled) {
        CacheUtil.putBoolean("key_app_theme_enabled", enabled);
    }
}
