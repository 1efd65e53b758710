/*
 * Manages one directory of daily log files named "<yyyyMMdd>.<prefix>". Once the active file
 * reaches the size threshold, it is moved to a numbered archive "<day>.<prefix>.<n>", which is
 * gzipped when compression is on, and archives are pruned by age and by total size. Callers use
 * startNewFile to point at today's file, then rotateIfNeeded, which detects a day change or an
 * oversized file. Both publish the active path through LogPathUtils and trigger cleanup. The
 * fields currentDay, currentPath, sequence and lastCleanupMillis change across these calls without
 * any synchronization, and parseLogFile drives cleanup, sequence recovery and stale-file
 * compression alike.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.log.cache.file.LogPathUtils;
import com.netease.nimlib.log.util.LogSwitch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/**
 * 日志归档管理（按天命名、按大小滚动、总量限制、保留期清理、压缩归档）
 * <p>
 * 注意：清理旧文件按时间节流（60s 一次），切日与滚动时强制清理。
 */
final class DateFormatHolder {
    /**
     * Turns the gap between two midnight timestamps into whole days in deleteExpired.
     */
    private static final long MS_PER_DAY = 24L * 60L * 60L * 1000L;
    private final File directory;
    private final String prefix;
    private final LogConfig policy;
    /**
     * Size in bytes at which rotateIfNeeded rolls the active file, clamped to at least 1.
     */
    private final long rollThreshold;
    /**
     * Cleanup starts when the active file plus all recognised archives exceed this many bytes.
     */
    private final long maxTotalBytes;
    /**
     * Once over maxTotalBytes, cleanup deletes the oldest archives until the total is at or below
     * this value.
     */
    private final long targetBytes;
    /**
     * Archives this many whole days older than currentDay are deleted; zero or less disables age
     * cleanup.
     */
    private final int maxAgeDays;
    /**
     * When true, rotated archives and the previous day's file are gzipped and the plain file
     * removed.
     */
    private final boolean compress;

    /**
     * Day string in yyyyMMdd form that the active file belongs to, compared with today's date to
     * detect a day switch.
     */
    private String currentDay;

    /**
     * Highest archive number used for currentDay; the next rotation writes sequence + 1.
     */
    private int sequence;
    /**
     * Absolute path of the active file, always the unnumbered day file, because rotation moves the
     * contents away instead of renaming the path.
     */
    private String currentPath;
    /**
     * Starts at 0, so the first unforced cleanup runs at once.
     */
    private long lastCleanupMillis; // 清理节流时间戳（ms）
    private static final long MS_PER_MINUTE = 60L * 1000L;

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the default time
     * zone makes days change at local midnight, and the eight-digit output is what isDateString
     * and parseLogFile expect.
     */
    static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal() {
        public SimpleDateFormat createFormat() {
            // Locale.US keeps the digits ASCII whatever the device language.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setTimeZone(TimeZone.getDefault());
            return format;
        }

        @Override
        public Object initialValue() {
            return this.createFormat();
        }
    };

    public DateFormatHolder(File directory, String prefix, LogConfig policy) {
        this.directory = directory;
        // An empty prefix falls back to "log", giving names such as "<day>.log".
        this.prefix = TextUtils.isEmpty(prefix) ? "log" : prefix;
        // A null policy uses LogConfig defaults, and normalize runs before any limit is read from
        // the policy.
        this.policy = (policy == null ? new LogConfig() : policy.copy()).normalize();
        this.rollThreshold = Math.max(1L, this.policy.getMaxFileSizeBytes());
        // The total limit can't be below one file's threshold: a 10 MB file limit with a 5 MB
        // total gives maxTotalBytes of 10 MB.
        long configuredMax = Math.max(this.rollThreshold, this.policy.getTotalSizeBytes());
        this.maxTotalBytes = configuredMax;
        // Example: a 100 MB total with cleanupRatio 0.8 gives a target of 80 MB.
        long computedTarget = (long) (configuredMax * this.policy.cleanupRatio);
        // A ratio that yields zero, a negative value or more than the limit falls back to the
        // limit itself, so cleanup then stops as soon as the total fits.
        if (computedTarget <= 0 || computedTarget > configuredMax) {
            computedTarget = Math.min(configuredMax, (long) (configuredMax * 1.0F));
        }
        this.targetBytes = computedTarget;
        this.maxAgeDays = this.policy.retentionDays;
        this.compress = this.policy.compressArchived;
        this.currentDay = formatToday();
        this.currentPath = new File(directory, dayFileName(this.currentDay)).getAbsolutePath();
        // startNewFile and the day switch replace this with the highest archive number already on
        // disk.
        this.sequence = 0;
    }

    private static String formatToday() {
        return DATE_FORMAT.get().format(new Date());
    }

    private void ensureDirectory() {
        // A failure is only logged; the caller carries on regardless.
        if (!directory.exists() && !directory.mkdirs()) {
            if (LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "create log dir failed: " + directory.getAbsolutePath());
            }
        }
    }

    private String dayFileName(String day) {
        return day + "." + prefix;
    }

    /**
     * Example: day D, prefix "log", sequence 3 gives "D.log.3".
     */
    private String rotatedFileName(String day, int sequence) {
        return day + "." + prefix + "." + sequence;
    }

    /**
     * Handles a change of day first, then rolls the active file if it has reached rollThreshold,
     * and returns the active path with rotated set to true when either happened.
     */
    public LogFileInfo rotateIfNeeded() {
        ensureDirectory();
        String nowDay = formatToday();
        boolean fileChanged = false;
        // The old file must be compressed before currentPath is switched, because
        // compressCurrentFile works on currentPath.
        if (!TextUtils.equals(nowDay, this.currentDay)) {
            // 切日前先把当前文件压缩
            compressCurrentFile();
            this.currentDay = nowDay;
            this.currentPath = new File(directory, dayFileName(currentDay)).getAbsolutePath();
            LogPathUtils.setCurrentPath(this.currentPath);
            // Resuming from the highest existing number stops a later rotation from overwriting an
            // archive already written for the new day.
            this.sequence = maxSequenceForDay(currentDay);
            // 跨天强制清理
            cleanupIfDue(true);
            fileChanged = true;
        }
        File current = new File(currentPath);
        // A missing file has length 0, so a day file not yet created never rolls here.
        if (current.length() >= rollThreshold) {
            rotateFile(current);
            fileChanged = true;
            LogPathUtils.setCurrentPath(this.currentPath);
            cleanupIfDue(true);
        } else {
            // 未滚动时按节流清理
            cleanupIfDue(false);
        }
        return new LogFileInfo(currentPath, fileChanged);
    }

    public String getCurrentFileName() {
        return dayFileName(currentDay);
    }

    /**
     * Re-reads today's date, points the active path at today's file, compresses older unnumbered
     * day files, recovers the archive sequence and runs a forced cleanup before returning the
     * path.
     */
    public String startNewFile() {
        ensureDirectory();
        this.currentDay = formatToday();
        this.currentPath = new File(directory, dayFileName(currentDay)).getAbsolutePath();
        LogPathUtils.setCurrentPath(this.currentPath);
        // 压缩非当天的未压缩历史档
        compressStaleFiles();
        this.sequence = maxSequenceForDay(currentDay);
        cleanupIfDue(true);
        return this.currentPath;
    }

    /**
     * Moves an outside file into the log directory under a free name; files already inside it are
     * left alone. Rename is tried first, then copy plus deleting the source, and a partial copy is
     * removed if both fail.
     */
    public void importLegacyFile(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        if (isInLogDirectory(file)) {
            return;
        }
        ensureDirectory();
        File destination = uniqueDestination(file);
        if (destination == null || file.equals(destination)) {
            return;
        }
        // renameTo can fail, for example across file systems, hence the copy fallback.
        boolean moved = file.renameTo(destination);
        if (!moved) {
            moved = copyFile(file, destination);
            if (moved && !file.delete() && LogSwitch.isConsoleLogOn()) {
                Log.w("LogRolling", "delete legacy file after copy failed: " + file.getAbsolutePath());
            }
        }
        if (!moved && destination.exists()) {
            if (!destination.delete() && LogSwitch.isConsoleLogOn()) {
                Log.w("LogRolling", "cleanup failed legacy dest: " + destination.getAbsolutePath());
            }
        }
    }

    /**
     * Example: with sequence 2 the active file becomes "<day>.<prefix>.3", or
     * "<day>.<prefix>.3.gz" once compression succeeds.
     */
    private void rotateFile(File src) {
        // Incremented before use and decremented if the move fails, so a failed rotation does not
        // consume a number.
        sequence++;
        String name = rotatedFileName(currentDay, sequence);
        File dst = new File(directory, name);
        boolean renamed = src.renameTo(dst);
        boolean imported = renamed;
        if (!renamed) {
            imported = copyFile(src, dst);
            if (imported && !src.delete() && LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "delete src after copy failed: " + src.getAbsolutePath());
            }
        }
        if (!imported) {
            if (LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "rotate failed: " + src.getAbsolutePath());
            }
            sequence--;
        } else {
            if (compress) {
                File compressed = new File(directory, dst.getName() + ".gz");
                // If gzip fails, the uncompressed archive stays under its numbered name.
                boolean ok = gzipFile(dst, compressed);
                if (ok) {
                    if (!dst.delete() && LogSwitch.isConsoleLogOn()) {
                        Log.w("LogRolling", "delete uncompressed archive failed: " + dst.getAbsolutePath());
                    }
                }
            }
            // After a successful move nothing exists at the day path, so rotateIfNeeded sees
            // length 0 there until new data is written.
            this.currentPath = new File(directory, dayFileName(currentDay)).getAbsolutePath();
        }
    }

    /**
     * 按时间节流清理；force=true 时（跨天/滚动）立即清理，不受节流阻拦
     */
    private void cleanupIfDue(boolean force) {
        // Example: with force false, a call 30 s after the last cleanup returns at once, while one
        // 61 s after runs.
        long now = System.currentTimeMillis();
        if (!force && now - lastCleanupMillis < MS_PER_MINUTE) {
            return;
        }
        // The timestamp is set before listing, so a cleanup that finds no files still counts
        // toward the throttle.
        lastCleanupMillis = now;
        List<LogFileInfo2> files = listLogFiles();
        if (files.isEmpty()) {
            return;
        }
        // Age deletion runs first and removes its entries from the list, so the size pass only
        // counts and considers the survivors.
        deleteExpired(files);
        enforceSizeLimit(files);
    }

    private List<LogFileInfo2> listLogFiles() {
        // listFiles returns null for a missing or unreadable directory; that case and an empty
        // directory both give an empty list.
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return new ArrayList();
        }
        List<LogFileInfo2> result = new ArrayList();
        for (File file : files) {
            if (file.isFile()) {
                LogFileInfo2 info = parseLogFile(file);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * Accepted names are "<8 digits>.<prefix>", "<8 digits>.<prefix>.gz", "<8 digits>.<prefix>.<n>"
     * and "<8 digits>.<prefix>.<n>.gz". Any other name returns null and is ignored by cleanup. The minimum
     * length of 10 is the 8 date digits, a dot and at least one more character.
     */
    private LogFileInfo2 parseLogFile(File file) {
        String name = file.getName();
        if (TextUtils.isEmpty(name) || name.length() < 10) {
            return null;
        }
        String day = name.substring(0, 8);
        if (!isDateString(day)) {
            return null;
        }
        String rest = name.substring(8);
        if (!rest.startsWith(".")) {
            return null;
        }
        rest = rest.substring(1);
        if (!rest.startsWith(prefix)) {
            return null;
        }
        rest = rest.substring(prefix.length());
        int sequence = 0;
        boolean compressed = false;
        // Traces: "<day>.log.3.gz" leaves "3.gz", giving sequence 3 and ext "gz"; "<day>.log.gz"
        // leaves "gz" with no dot, so sequence stays 0 and compressed is true; "<day>.log" skips
        // this block with sequence 0.
        if (rest.startsWith(".")) {
            rest = rest.substring(1);
            String seqPart = rest;
            String ext = null;
            int dot = rest.indexOf('.');
            if (dot >= 0) {
                seqPart = rest.substring(0, dot);
                ext = rest.substring(dot + 1);
            } else if ("gz".equalsIgnoreCase(rest)) {
                seqPart = "";
                ext = rest;
            }
            if (!TextUtils.isEmpty(seqPart)) {
                try {
                    sequence = Integer.parseInt(seqPart);
                } catch (NumberFormatException e) {
                    // A non-numeric part, as in "<day>.log.abc", makes the file invisible to
                    // cleanup.
                    return null;
                }
            }
            compressed = "gz".equalsIgnoreCase(ext);
        }
        // current is fixed at parse time by comparing absolute paths with currentPath, which is
        // how cleanup spares the file being written.
        LogFileInfo2 info = new LogFileInfo2(file, day, sequence, compressed, file.getAbsolutePath().equals(currentPath));
        info.length = file.length();
        // timestamp is local midnight of the day in the name, not the file's modification time.
        info.timestamp = parseDateMillis(info.day);
        return info;
    }

    private void deleteExpired(List<LogFileInfo2> files) {
        if (maxAgeDays <= 0) {
            return;
        }
        // 以 currentDay 为基准计算天数
        long nowMillis = parseDateMillis(currentDay);
        // Iterating over a copy lets the loop remove entries from files without
        // ConcurrentModificationException.
        List<LogFileInfo2> current = new ArrayList(files);
        for (LogFileInfo2 info : current) {
            if (info.current) {
                // 当前正在写入的文件永不删除
                continue;
            }
            // Example: with maxAgeDays 7, a file dated 7 days before currentDay gives 7 and is
            // deleted; one dated 6 days before gives 6 and is kept.
            long ageDays = (nowMillis - info.timestamp) / MS_PER_DAY;
            if (ageDays >= maxAgeDays) {
                deleteFile(info.file);
                files.remove(info);
            }
        }
    }

    private void enforceSizeLimit(List<LogFileInfo2> files) {
        // The active file's length is read fresh from disk and its list entry skipped, so it is
        // counted exactly once.
        long totalBytes = currentFileLength();
        for (LogFileInfo2 info : files) {
            if (info.current) {
                continue;
            }
            totalBytes += info.length;
        }
        if (totalBytes <= maxTotalBytes) {
            return;
        }
        long target = targetBytes > 0 && targetBytes <= maxTotalBytes
                ? targetBytes : maxTotalBytes;
        List<LogFileInfo2> candidates = new ArrayList();
        for (LogFileInfo2 info : files) {
            if (!info.current) {
                candidates.add(info);
            }
        }
        // Oldest day first, then lower sequence within a day, so the earliest archives are deleted
        // first; the active file is never a candidate.
        Collections.sort(candidates, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                LogFileInfo2 a = (LogFileInfo2) o1;
                LogFileInfo2 b = (LogFileInfo2) o2;
                int cmp = 0;
                if (a.timestamp < b.timestamp) {
                    cmp = -1;
                } else if (a.timestamp > b.timestamp) {
                    cmp = 1;
                } else {
                    cmp = a.sequence - b.sequence;
                }
                return cmp;
            }
        });
        for (LogFileInfo2 info : candidates) {
            // Example: limit 100 MB, target 80 MB, total 110 MB: the oldest archives are deleted
            // until at most 80 MB remain.
            if (totalBytes <= target) {
                break;
            }
            // A failed delete leaves the total unchanged and the loop moves on to the next
            // candidate.
            if (deleteFile(info.file)) {
                totalBytes -= info.length;
            }
        }
    }

    private long currentFileLength() {
        File file = TextUtils.isEmpty(currentPath) ? null : new File(currentPath);
        if (file != null && file.exists()) {
            return file.length();
        }
        return 0L;
    }

    private boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        boolean deleted = file.delete();
        if (!deleted && LogSwitch.isConsoleLogOn()) {
            Log.w("LogRolling", "delete file failed: " + file.getAbsolutePath());
        }
        return deleted;
    }

    private static long parseDateMillis(String day) {
        try {
            Date date = DATE_FORMAT.get().parse(day);
            // A parse failure gives 0, which places the file at the epoch for age and ordering.
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            if (LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "parse date failed: " + day, e);
            }
            return 0L;
        }
    }

    private static boolean isDateString(String day) {
        if (TextUtils.isEmpty(day) || day.length() != 8) {
            return false;
        }
        for (int i = 0; i < day.length(); i++) {
            if (!Character.isDigit(day.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: "<day>.log.1" and "<day>.log.3.gz" give 3, so the next rotation writes 4; the
     * result is 0 when there are no archives or the directory can't be listed.
     */
    private int maxSequenceForDay(String day) {
        File[] files = directory.listFiles();
        if (files == null) {
            return 0;
        }
        int max = 0;
        for (File file : files) {
            if (file.isFile()) {
                LogFileInfo2 info = parseLogFile(file);
                if (info != null && TextUtils.equals(info.day, day) && info.sequence > max) {
                    max = info.sequence;
                }
            }
        }
        return max;
    }

    /**
     * Copies through an 8 KB buffer, closing both streams on every path and attaching close
     * failures as suppressed exceptions. An IOException is logged and gives false, and dst may
     * then hold a partial copy.
     */
    private static boolean copyFile(File src, File dst) {
        if (src == null || dst == null) {
            return false;
        }
        try {
            FileInputStream in = new FileInputStream(src);
            Throwable throwable2;
            try {
                FileOutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buf = new byte[1024 * 8];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                } catch (Throwable throwable3) {
                    throwable2 = throwable3;
                    try {
                        throw throwable3;
                    } catch (Throwable throwable4) {
                        try {
                            out.close();
                        } catch (Throwable throwable5) {
                            throwable2.addSuppressed(throwable5);
                        }
                        throw throwable4;
                    }
                }
                out.close();
            } catch (Throwable throwable6) {
                throwable2 = throwable6;
                try {
                    throw throwable6;
                } catch (Throwable throwable7) {
                    try {
                        in.close();
                    } catch (Throwable throwable8) {
                        throwable2.addSuppressed(throwable8);
                    }
                    throw throwable7;
                }
            }
            in.close();
            return true;
        } catch (IOException e) {
            if (LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "copy file failed", e);
            }
            return false;
        }
    }

    /**
     * Uses the same stream handling as copyFile; finish writes the gzip trailer before close, and
     * on failure dst may be left partly written.
     */
    private static boolean gzipFile(File src, File dst) {
        try {
            FileInputStream in = new FileInputStream(src);
            Throwable throwable2;
            try {
                GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(dst));
                try {
                    byte[] buf = new byte[1024 * 8];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.finish();
                } catch (Throwable throwable5) {
                    throwable2 = throwable5;
                    try {
                        throw throwable5;
                    } catch (Throwable throwable6) {
                        try {
                            out.close();
                        } catch (Throwable throwable3) {
                            throwable2.addSuppressed(throwable3);
                        }
                        throw throwable6;
                    }
                }
                out.close();
            } catch (Throwable throwable7) {
                throwable2 = throwable7;
                try {
                    throw throwable7;
                } catch (Throwable throwable8) {
                    try {
                        in.close();
                    } catch (Throwable throwable4) {
                        throwable2.addSuppressed(throwable4);
                    }
                    throw throwable8;
                }
            }
            in.close();
            return true;
        } catch (IOException e) {
            if (LogSwitch.isConsoleLogOn()) {
                Log.e("LogRolling", "compress gzip failed", e);
            }
            return false;
        }
    }

    /**
     * 压缩当前活跃日志文件（跨天时调用，只压缩当前文件，不扫描目录）
     */
    private void compressCurrentFile() {
        if (!compress || TextUtils.isEmpty(currentPath)) {
            return;
        }
        File file = new File(currentPath);
        // Skips missing, already compressed and empty files, so an empty day file stays as it is.
        if (!file.exists() || !file.isFile() || file.getName().endsWith(".gz") || file.length() <= 0) {
            return;
        }
        compressFile(file);
    }

    /**
     * 压缩历史遗留的未压缩档（由 startNewFile 调用）
     */
    private void compressStaleFiles() {
        if (!compress) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            LogFileInfo2 info = parseLogFile(file);
            // Only unnumbered, uncompressed, non-active files qualify; numbered archives are left
            // as they are here.
            if (info == null || info.compressed || info.current || info.sequence != 0) {
                continue;
            }
            // Today's file is still being written, so it is never compressed here.
            if (TextUtils.equals(info.day, currentDay)) {
                continue;
            }
            if (file.length() > 0) {
                compressFile(file);
            }
        }
    }

    /**
     * Returns the .gz file on success and the original otherwise; with compression off it does
     * nothing.
     */
    private File compressFile(File file) {
        if (!compress) {
            return file;
        }
        // Example: "<day>.log" becomes "<day>.log.gz".
        File compressed = new File(file.getAbsolutePath() + ".gz");
        if (gzipFile(file, compressed)) {
            if (!file.delete() && LogSwitch.isConsoleLogOn()) {
                Log.w("LogRolling", "delete archive after compression failed: " + file.getAbsolutePath());
            }
            return compressed;
        }
        // gzip 失败：清理可能残留的 .gz，继续使用原文件
        if (compressed.exists() && !compressed.delete() && LogSwitch.isConsoleLogOn()) {
            Log.w("LogRolling", "cleanup failed compressed archive: " + compressed.getAbsolutePath());
        }
        return file;
    }

    private boolean isInLogDirectory(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent == null || directory == null) {
            return false;
        }
        try {
            // Canonical paths make relative or linked forms of the same directory compare equal;
            // if resolving fails, plain File equality is used.
            return parent.getCanonicalFile().equals(directory.getCanonicalFile());
        } catch (IOException e) {
            return parent.equals(directory);
        }
    }

    /**
     * Keeps the source name if it is free. Otherwise it tries the LogPathUtils base name plus
     * "_1", "_2" and so on, with the extension re-added after a dot, until no file of that name
     * exists.
     */
    private File uniqueDestination(File source) {
        if (source == null) {
            return null;
        }
        File candidate = new File(directory, source.getName());
        if (!candidate.exists()) {
            return candidate;
        }
        String baseName = LogPathUtils.baseName(source.getName());
        String extension = LogPathUtils.extension(source.getName());
        int counter = 1;
        while (true) {
            StringBuilder nameBuilder = new StringBuilder(baseName);
            nameBuilder.append('_').append(counter);
            if (!TextUtils.isEmpty(extension)) {
                nameBuilder.append('.').append(extension);
            }
            File next = new File(directory, nameBuilder.toString());
            if (!next.exists()) {
                return next;
            }
            counter++;
        }
    }

    /**
     * Result of rotateIfNeeded: rotated is true when the day changed or the file was rolled, so
     * the file at path is a new one.
     */
    public static final class LogFileInfo {
        final String path;
        final boolean rotated;

        public LogFileInfo(String path, boolean rotated) {
            this.path = path;
            this.rotated = rotated;
        }
    }

    /**
     * Metadata parsed from one log file name; parseLogFile fills in length and timestamp after
     * construction.
     */
    public static final class LogFileInfo2 {
        final File file;
        final String day;
        final int sequence;
        final boolean compressed;
        final boolean current;
        long length;
        long timestamp;

        public LogFileInfo2(File file, String day, int sequence, boolean compressed, boolean current) {
            this.file = file;
            this.day = day;
            this.sequence = sequence;
            this.compressed = compressed;
            this.current = current;
        }
    }
}
