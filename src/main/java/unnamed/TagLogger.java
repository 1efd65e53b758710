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
                // The default level 3 allows debug and everything above it.
                sInstance = new TagLogger(3);
            }
            tagLogger = sInstance;
        }
        return tagLogger;
    }

    public final void debug(String str, String str2, Throwable... thArr) {
        // Higher levels mean fewer logs: a call is logged only when the level is at or below that
        // call's priority.
        if (this.level <= 3) {
            if (thArr.length < 1) {
                Log.d(str, str2);
            } else {
                // Only the first throwable is logged; any others are dropped.
                Log.d(str, str2, thArr[0]);
            }
        }
    }

    public final void warning(String str, String str2, Throwable... thArr) {
        if (this.level <= 5) {
            if (thArr.length < 1) {
                Log.w(str, str2);
            } else {
                Log.w(str, str2, thArr[0]);
            }
        }
    }

    public final void error(String str, String str2, Throwable... thArr) {
        if (this.level <= 6) {
            if (thArr.length < 1) {
                Log.e(str, str2);
            } else {
                Log.e(str, str2, thArr[0]);
            }
        }
    }

    public static String createTag(String str) {
        // Capacity 23 is the 3-character prefix plus at most 20 characters of the name.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        int length = str.length();
        if (length >= 20) {
            // Long names are cut, so "AVeryLongWorkerClassName" becomes "WM-AVeryLongWorkerClass".
            str = str.substring(0, 20);
        }
        sb.append(str);
        return sb.toString();
    }

    public final void info(String str, String str2, Throwable... thArr) {
        if (this.level <= 4) {
            if (thArr.length < 1) {
                Log.i(str, str2);
            } else {
                Log.i(str, str2, thArr[0]);
            }
        }
    }
}
