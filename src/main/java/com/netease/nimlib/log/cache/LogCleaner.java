/*
 * Frees disk space in a log root directory by deleting files. cleanLogs gathers files at the top
 * level and inside direct subdirectories named "nim_*". Names starting with eight digits are
 * parsed for a day timestamp and an index. Otherwise only the fixed SDK log names are accepted,
 * with timestamp 0. Excluded paths are set aside, files past the retention period are deleted, and
 * if the rest still exceeds the limit, files are deleted oldest first. Files with timestamp 0 are
 * never aged out but sort first in the size pass.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.log.console.LogSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class LogCleaner {
    private static final long oneDayMillis = 24 * 60 * 60 * 1000L;

    /**
     * Snapshot taken at listing time. A timestamp of 0 means the day is unknown, and index orders
     * files from the same day.
     */
    public static final class LogFile {
        final boolean compressed;
        final File file;
        final int index;
        final long size;
        final long timestamp;

        public LogFile(File file, long size, long timestamp, int index, boolean compressed) {
            this.file = file;
            this.size = size;
            this.timestamp = timestamp;
            this.index = index;
            this.compressed = compressed;
        }
    }

    /**
     * Returns early for a null directory, a non-positive total limit, or nothing left to consider.
     * Excluded files are neither counted in the total nor deleted.
     */
    public static void cleanLogs(File dir, long maxTotalSize, long maxFileSize, int retentionDays, Set<String> excludedPaths) {
        if (dir == null || maxTotalSize <= 0) {
            return;
        }
        List<LogFile> files = listLogFiles(dir);
        if (files.isEmpty()) {
            return;
        }
        Set<String> excludedAbsolutePaths = toAbsolutePaths(excludedPaths);

        List<LogFile> candidates = new ArrayList<>();
        long totalSize = 0;
        for (LogFile file : files) {
            if (excludedAbsolutePaths.contains(file.file.getAbsolutePath())) {
                continue;
            }
            candidates.add(file);
            totalSize += file.size;
        }
        if (candidates.isEmpty()) {
            return;
        }
        // From here on the total covers only the candidates that survived the expiry pass.
        totalSize = deleteExpired(candidates, retentionDays, totalSize);
        if (candidates.isEmpty() || totalSize <= maxTotalSize) {
            return;
        }
        // The target is the smaller positive limit. With maxTotalSize 200 MiB and maxFileSize 10
        // MiB, deletion continues until at most 10 MiB of candidates remain.
        long targetSize = maxTotalSize;
        if (maxFileSize > 0 && maxFileSize <= targetSize) {
            targetSize = maxFileSize;
        }
        // Sorts ascending by day, then by index within a day, so the oldest day and the lowest
        // index are deleted first. Fallback files (timestamp 0, minimum index) come before dated
        // ones.
        Collections.sort(candidates, new java.util.Comparator<LogFile>() {
            private int compareLogFiles(LogFile o1, LogFile o2) {
                long ts1 = o1.timestamp;
                long ts2 = o2.timestamp;
                if (ts1 < ts2) {
                    return -1;
                }
                if (ts1 > ts2) {
                    return 1;
                }
                return o1.index - o2.index;
            }
            @Override
            public int compare(LogFile lhs, LogFile rhs) {
                return compareLogFiles(lhs, rhs);
            }
        });

        long remaining = totalSize;
        // Stops as soon as the remaining size is within target. A failed delete leaves the
        // remaining size unchanged, so the loop moves on to the next file.
        for (LogFile file : candidates) {
            if (remaining <= targetSize) {
                break;
            }
            if (file.file != null && file.file.exists() && file.file.delete()) {
                remaining -= file.size;
            } else if (file.file != null && LogSwitch.isEnabled()) {
                Log.w("LogCleaner", "delete log file failed: " + file.file.getAbsolutePath());
            }
        }
    }

    /**
     * Accepts names of the form "yyyyMMdd<any>.<stream>[.<index>[.<ext>]]" and rejects anything
     * else with null. For "DDDDDDDD.sdk.3.gz", firstDot is 8, rest is "sdk.3.gz", stream is "sdk",
     * index is 3 and compressed is true. A non-numeric index stays 0.
     */
    private static LogFile parseLogFile(File file) {
        String name = file.getName();
        if (TextUtils.isEmpty(name) || name.length() < 10) {
            return null;
        }
        String datePart = name.substring(0, 8);
        if (!isDigits(datePart)) {
            return null;
        }
        // The search starts at 8, so characters may sit between the digit prefix and the first
        // dot.
        int firstDot = name.indexOf('.', 8);
        if (firstDot < 0) {
            return null;
        }
        String rest = name.substring(firstDot + 1);
        if (TextUtils.isEmpty(rest)) {
            return null;
        }
        int secondDot = rest.indexOf('.');
        String streamType = secondDot >= 0 ? rest.substring(0, secondDot) : rest;
        if (TextUtils.isEmpty(streamType)) {
            return null;
        }
        // Becomes 0 when the digits do not parse as a date. deleteExpired then skips the file.
        long timestamp = parseTimestamp(datePart);
        if (secondDot < 0) {
            return new LogFile(file, file.length(), timestamp, 0, false);
        }
        String indexAndExt = rest.substring(secondDot + 1);
        boolean compressed = false;
        int index = 0;
        if (!TextUtils.isEmpty(indexAndExt)) {
            String indexText = indexAndExt;
            int thirdDot = indexAndExt.indexOf('.');
            if (thirdDot >= 0) {
                indexText = indexAndExt.substring(0, thirdDot);
                String suffix = indexAndExt.substring(thirdDot + 1);
                compressed = "gz".equalsIgnoreCase(suffix);
            }
            if (!TextUtils.isEmpty(indexText)) {
                try {
                    index = Integer.parseInt(indexText);
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return new LogFile(file, file.length(), timestamp, index, compressed);
    }

    /**
     * Fallback for fixed SDK log names that carry no date. They get timestamp 0 and the minimum
     * index.
     */
    private static LogFile toLogFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (!isSdkLogName(name)) {
            return null;
        }
        return new LogFile(file, file.length(), 0L, Integer.MIN_VALUE, false);
    }

    private static boolean isNimDirectory(File file) {
        String name = file.getName();
        return !TextUtils.isEmpty(name) && name.startsWith("nim_");
    }

    private static boolean isDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static long parseTimestamp(String dateText) {
        try {
            return DateFormatHolder.DATE_FORMAT.get().parse(dateText).getTime();
        } catch (Exception ignore) {
            return 0L;
        }
    }

    /**
     * Iterates over a copy so that deleted entries can be removed from the caller's list. Undated
     * entries are skipped. With 10 retention days, a file whose day lies 10 or more days before
     * now is deleted. A failed delete leaves the file in the list and its size in the total.
     */
    private static long deleteExpired(List<LogFile> files, int retentionDays, long totalSize) {
        if (retentionDays <= 0 || files.isEmpty()) {
            return totalSize;
        }
        long now = System.currentTimeMillis();
        long retentionMillis = retentionDays * oneDayMillis;
        List<LogFile> snapshot = new ArrayList<>(files);
        for (LogFile file : snapshot) {
            if (file == null || file.file == null || file.timestamp <= 0) {
                continue;
            }
            if (now - file.timestamp < retentionMillis) {
                continue;
            }
            if (file.file.exists() && file.file.delete()) {
                totalSize -= file.size;
                files.remove(file);
            } else if (LogSwitch.isEnabled()) {
                Log.w("LogCleaner", "delete expired log file failed: " + file.file.getAbsolutePath());
            }
        }
        return totalSize;
    }

    /**
     * Descends only one level, and only into "nim_" directories; other subdirectories are ignored.
     * An unreadable root yields an empty list.
     */
    private static List<LogFile> listLogFiles(File rootDir) {
        List<LogFile> files = new ArrayList<>();
        File[] roots = rootDir.listFiles();
        if (roots == null) {
            return files;
        }
        for (File file : roots) {
            if (file == null) {
                continue;
            }
            if (file.isDirectory()) {
                if (isNimDirectory(file)) {
                    File[] children = file.listFiles();
                    if (children == null) {
                        continue;
                    }
                    for (File child : children) {
                        if (!child.isFile()) {
                            continue;
                        }
                        LogFile parsed = parseLogFile(child);
                        if (parsed != null) {
                            files.add(parsed);
                        } else {
                            LogFile fallback = toLogFile(child);
                            if (fallback != null) {
                                files.add(fallback);
                            }
                        }
                    }
                }
            } else if (file.isFile()) {
                LogFile parsed = parseLogFile(file);
                if (parsed != null) {
                    files.add(parsed);
                } else {
                    LogFile fallback = toLogFile(file);
                    if (fallback != null) {
                        files.add(fallback);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Converts the paths to absolute form so that relative exclusions match the absolute paths of
     * listed files. Empty strings are ignored.
     */
    private static Set<String> toAbsolutePaths(Set<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return Collections.emptySet();
        }
        Set<String> result = new HashSet<>();
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            result.add((new File(path)).getAbsolutePath());
        }
        return result;
    }

    /**
     * Matches the three plain SDK log names exactly, or any name that begins with one of them
     * followed by "_mapped".
     */
    private static boolean isSdkLogName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.equals("nim_sdk.log")
                || name.equals("nim_sdk_ui.mlog")
                || name.equals("nim_sdk_push.mlog")
                || name.startsWith("nim_sdk.log_mapped")
                || name.startsWith("nim_sdk_ui.mlog_mapped")
                || name.startsWith("nim_sdk_push.mlog_mapped");
    }
}
