/*
 * Stand-in for com.tencent.mars.xlog.Xlog (Mars xlog, a native log appender; not served). appenderOpen
 * opens <logDir>/<prefix>_<yyyyMMdd>.xlog as plain text (no compression, no encryption with the given
 * public key); logWrite2 appends one line per message at or above the open level; flush and close act on
 * that file.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F", "N"};
    private static final Object LOCK = new Object();
    private static Writer writer;
    private static int openLevel = LEVEL_NONE;
    private static boolean consoleOpen;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
        synchronized (LOCK) {
            closeWriter();
            File dir = new File(logDir);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            try {
                writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
                openLevel = level;
            } catch (IOException e) {
                writer = null;
            }
        }
    }

    public static void logWrite2(int level, String tag, String fileName, String funcName, int line, int pid,
                                 long tid, long mainTid, String log) {
        synchronized (LOCK) {
            if (writer == null || level < openLevel) {
                return;
            }
            String name = level >= 0 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : String.valueOf(level);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try {
                writer.write("[" + name + "][" + time + "][" + pid + ", " + tid + (tid == mainTid ? "*" : "")
                        + "][" + tag + "][" + fileName + ", " + funcName + ", " + line + "][" + log + "\n");
            } catch (IOException ignored) {
                // a failed write loses this line only
            }
        }
    }

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        consoleOpen = isOpen;
    }

    public void appenderFlush(long logInstancePtr, boolean isSync) {
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                    // nothing to flush into
                }
            }
        }
    }

    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // already gone
            }
            writer = null;
        }
    }
}
