/*
 * Holds one SharedPreferences per object and a static, class-wide HashMap named instances.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;

public final class PreferenceCache {

    public static final HashMap instances;

    public SharedPreferences preferences;

    static {
        instances = new HashMap();
    }
}
