/*
 * Logs asynchronously. The level methods funnel into write, which drops the call unless the
 * app-wide log switch is on, init has set logName, the message is non-empty and its level is at
 * least the minimum. A kept call takes a pooled LogRecord and queues it on one single-thread
 * executor. On that thread the record echoes to logcat when the console switch is on, re-checks
 * level and gate, adds a thread, foreground and network prefix, sends the line to LogWs and hands
 * it to the subclass's writeLine. Enable changes, writes and close share that executor, so they
 * run in submission order.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.log.LogWs;
import com.netease.nimlib.log.cache.util.LogPathUtils;
import com.netease.nimlib.log.console.LogSwitch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class LogBase {
    /**
     * Optional extra switch read on the executor thread for every record. When it is set and
     * reports closed, the record is dropped after the logcat echo but before LogWs and writeLine.
     */
    public interface LogGate {
        boolean isOpen();
    }

    /**
     * Bounded LIFO stack of reusable objects. It is synchronized because acquire runs on logging
     * caller threads while release runs on the executor thread. acquire returns null when the pool
     * is empty, so the caller must allocate. release silently drops null items and items beyond
     * the capacity, so the pool never holds more than size objects.
     */
    public static final class ObjectPool<T> {
        private int count;
        private final Object[] items;

        public ObjectPool(int size) {
            items = new Object[size];
        }

        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (count == 0) {
                return null;
            }
            int index = --count;
            Object item = items[index];
            items[index] = null;
            return (T) item;
        }

        public synchronized void release(T item) {
            if (count >= items.length || item == null) {
                return;
            }
            items[count++] = item;
        }
    }

    /**
     * Non-static inner class, so run can reach the owning LogBase's level, gate and pool. One
     * record carries the data of one write call between fill and recycle.
     */
    public class LogRecord implements Runnable {
        private int level;
        private String tag;
        private String message;
        private Throwable throwable;
        private long timestamp;
        private long threadId;

        private LogRecord() {
        }

        public void fill(int level, String tag, String message, Throwable throwable, long timestamp, long threadId) {
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
            this.timestamp = timestamp;
            this.threadId = threadId;
        }

        @Override
        public void run() {
            try {
                String formattedTime = LogFormatter.formatTime(timestamp);
                if (LogSwitch.isEnabled()) {
                    // Capacity of message length plus 64 leaves room for the thread id and
                    // separator. message is non-null here because write rejects empty messages.
                    StringBuilder logBuilder = new StringBuilder(message.length() + 64);
                    logBuilder.append(threadId).append('/').append(message);
                    if (throwable != null) {
                        logBuilder.append('\n').append(Log.getStackTraceString(throwable));
                    }
                    Log.println(level, tag, logBuilder.toString());
                }
                // Filters on the executor thread after the logcat echo above, so the console
                // output is subject to neither this level check nor the gate below.
                if (levelOf(LogBase.this) > level) {
                    return;
                }
                if (gateOf(LogBase.this) != null && !gateOf(LogBase.this).isOpen()) {
                    return;
                }
                String foreground = foregroundStateOf(LogBase.this);
                String network = networkTypeOf(LogBase.this);
                // With thread 12, app in foreground and network type 10, this gives "[12][F|W]/"
                // followed by the message.
                String prefix = "[" + threadId + "][" + foreground + "|" + network + "]/" + message;
                String line = LogFormatter.formatLine(tag, formattedTime, prefix, throwable);
                // LogWs receives the full line; only writeLine sees the capped length.
                LogWs.sendLog(level, line);
                // A 10000-char line becomes its first 8192 chars plus " ... (truncated)", so
                // writeLine gets at most 8208 chars.
                if (line.length() > 8192) {
                    line = line.substring(0, 8192) + " ... (truncated)";
                }
                writeLine(line);
            } catch (Throwable throwable) {
                if (LogSwitch.isEnabled()) {
                    Log.e("LogBase", "writeLog error", throwable);
                }
            } finally {
                // Runs on every exit path, including the level and gate returns, so each record
                // goes back to the pool.
                recycle();
            }
        }

        /**
         * Drops the references to the message, tag and throwable while the record sits pooled. The
         * numeric fields are left to be overwritten by the next fill.
         */
        private void recycle() {
            throwable = null;
            message = null;
            tag = null;
            recordPoolOf(LogBase.this).release(this);
        }
    }

    private static LogBase instance = null;

    int maxFileSize;
    int maxTotalSize;
    private LogGate gate;
    private int level = Log.DEBUG;
    private final Executor executor = Executors.newSingleThreadExecutor();
    String logName;
    private final ObjectPool<LogRecord> recordPool = new ObjectPool<>(32);


    /**
     * Lazily creates a fallback whose writeLine, close and onEnabledChanged do nothing. Its
     * records can still reach logcat and LogWs but are never persisted, and only after init has
     * set logName.
     */
    public static LogBase getInstance() {
        if (instance == null) {
            instance = new LogBase() {
                @Override
                public void writeLine(String line) {
                }

                @Override
                public void close() {
                }

                @Override
                public void onEnabledChanged(boolean isNotice) {
                }
            };
        }
        return instance;
    }

    /**
     * Non-positive sizes fall back to defaults: 128 MiB per file and 64 MiB in total. The enable
     * callback is queued on the executor, so it runs after records already queued and before later
     * ones.
     */
    public void init(String bixName, String subName, int logLevel, int maxSize, int maxTotalSize, boolean isNotice, LogGate logGate) {
        logName = LogPathUtils.buildLogPath(bixName, subName);
        level = logLevel;
        gate = logGate;
        maxFileSize = maxSize <= 0 ? 128 * 1024 * 1024 : maxSize;
        this.maxTotalSize = maxTotalSize <= 0 ? 64 * 1024 * 1024 : maxTotalSize;
        submit(() -> setEnabledOf(this, isNotice));
    }

    private void setEnabled(boolean isNotice) {
        onEnabledChanged(isNotice);
    }

    /**
     * Does nothing before init. Otherwise close runs on the executor after every record queued
     * before this call has been written.
     */
    public void closeAsync() {
        if (TextUtils.isEmpty(logName)) {
            return;
        }
        submit(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public void verbose(String tag, String msg, Throwable tr) {
        write(Log.VERBOSE, tag, msg, tr);
    }

    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public void info(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * The filters run on the caller thread before a record is taken, so rejected calls cost no
     * allocation. Exceptions from submitting to the executor are only printed.
     */
    public void write(int level, String tag, String msg, Throwable tr) {
        if (!AppContext.isLogEnabled()
                || TextUtils.isEmpty(logName)
                || TextUtils.isEmpty(msg)
                || this.level > level) {
            return;
        }
        LogRecord record = obtainRecord(level, tag, msg, tr, System.currentTimeMillis(), Thread.currentThread().getId());
        try {
            submit(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses a pooled record when one is free and allocates a new one otherwise. The pool limits
     * retention, not the number of records in flight.
     */
    private LogRecord obtainRecord(int level, String tag, String msg, Throwable tr, long timestamp, long threadId) {
        LogRecord record = recordPool.acquire();
        if (record == null) {
            record = new LogRecord();
        }
        record.fill(level, tag, msg, tr, timestamp, threadId);
        return record;
    }

    private void submit(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Returns "U" when the watcher cannot tell (null), otherwise "F" for foreground or "B" for
     * background.
     */
    private String getForegroundState() {
        Boolean foreground = AppForegroundWatcherCompat.isForeground();
        if (foreground == null) {
            return "U";
        }
        return foreground ? "F" : "B";
    }

    private String getNetworkType() {
        // A null info object or null type counts as type 0, which falls to the default "U". Only
        // the listed type codes get their own label, for example type 10 gives "W".
        com.netease.nimlib.network.info.NetworkInfo info = com.netease.nimlib.network.NetworkStateManager.getInstance().getNetworkInfo();
        Integer networkType = info == null ? null : info.getType();
        int type = networkType == null ? 0 : networkType;
        switch (type) {
            case 1:
                return "2";
            case 2:
                return "3";
            case 4:
                return "5";
            case 10:
                return "W";
            case 3:
                return "4";
            default:
                return "U";
        }
    }

    /**
     * These static accessors let LogRecord and the init lambda reach private members of the owning
     * instance.
     */
    public static String foregroundStateOf(LogBase log) {
        return log.getForegroundState();
    }

    public static String networkTypeOf(LogBase log) {
        return log.getNetworkType();
    }

    public static int levelOf(LogBase log) {
        return log.level;
    }

    public static LogGate gateOf(LogBase log) {
        return log.gate;
    }

    public static ObjectPool<LogRecord> recordPoolOf(LogBase log) {
        return log.recordPool;
    }

    public static void setEnabledOf(LogBase log, boolean isNotice) {
        log.setEnabled(isNotice);
    }

    /**
     * Called only from LogRecord.run on the executor thread, with one formatted line that ends in
     * "\r\n" unless it was truncated.
     */
    public abstract void writeLine(String line);

    public abstract void close();

    public abstract void onEnabledChanged(boolean isNotice);
}
