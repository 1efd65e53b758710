/*
 * Level-filtered wrapper around android.util.Log with a lazily created shared instance. level is
 * compared with the Log priorities 3 to 6 (debug, info, warning, error), and a call logs only when
 * level is at or below its priority. Only the first throwable passed is attached. getInstance
 * builds a level-3 logger once, so all four methods log by default.
 */
package unnamed;

import android.util.Log;

public final class TagLogger {
    public static TagLogger sInstance;
    public final int level;

    public TagLogger(int i) {
        this.level = i;
    }

    public static synchronized TagLogger getInstance() {
        TagLogger tagLogger;
        synchronized (TagLogger.class) {
            if (sInstance == null) {
                sInstance = new TagLogger(3);
            }
            tagLogger = sInstance;
        }
        return tagLogger;
    }

    public final void debug(String tag, String msg, Throwable... throwables) {
        if (this.level <= 3) {
            if (throwables.length < 1) {
                Log.d(tag, msg);
            } else {
                Log.d(tag, msg, throwables[0]);
            }
        }
    }

    public final void warning(String tag, String msg, Throwable... throwables) {
        if (this.level <= 5) {
            if (throwables.length < 1) {
                Log.w(tag, msg);
            } else {
                Log.w(tag, msg, throwables[0]);
            }
        }
    }

    public final void error(String tag, String msg, Throwable... throwables) {
        if (this.level <= 6) {
            if (throwables.length < 1) {
                Log.e(tag, msg);
            } else {
                Log.e(tag, msg, throwables[0]);
            }
        }
    }

    public static String createTag(String name) {
        // Capacity 23 fits the three-character prefix plus at most 20 name characters; a
        // 27-character name keeps only its first 20, giving a 23-character tag.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        int length = name.length();
        if (length >= 20) {
            name = name.substring(0, 20);
        }
        sb.append(name);
        return sb.toString();
    }

    public final void info(String tag, String msg, Throwable... throwables) {
        if (this.level <= 4) {
            if (throwables.length < 1) {
                Log.i(tag, msg);
            } else {
                Log.i(tag, msg, throwables[0]);
            }
        }
    }
}
