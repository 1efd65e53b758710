/*
 * Manages the SDK's on-disk log files. At init it places the log in a subdirectory derived from
 * the log name under the root path and wraps it in a DateFormatHolder. It then merges leftover log
 * files from the root folder into that log before passing the resolved directory and file name to
 * LogBase.init. Later, writeLine and onEnabledChanged call getNetworkType, which asks the holder
 * whether the file rotated; a new path updates logName and runs trimCache, which hands the root
 * folder, size limits and the active file to LogCleaner. The logFile and logDir fields stay null
 * when init got an empty root path or log name, and the methods then work on the plain logName.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.ProcessState;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.util.LogPathUtils;
import com.netease.nimlib.util.TextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringUtils;

public class LogCacheManager extends LogBase {

    private File rootDir;
    private File logDir;
    /**
     * Null until init gets a non-empty root path and log name; while null, rotation checks and
     * merges are skipped.
     */
    DateFormatHolder logFile;

    /**
     * Inserts "_mapped" before the last extension, so "nim_sdk.log" becomes "nim_sdk_mapped.log".
     * A leading or trailing dot keeps the whole name as the base, so "a." becomes "a._mapped".
     * Returns null when the base already ends in "_mapped", so a variant is never mapped twice.
     */
    private File toMappedFile(File file) {
        if (file == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent == null) {
            return null;
        }

        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0 && dot < name.length() - 1) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }

        if (base.endsWith("_mapped")) {
            return null;
        }

        String mappedName = StringUtils.concat(base, "_mapped", ext);
        return new File(parent, mappedName);
    }

    private void initCache(String rootPath, String logName) {
        if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(logName)) {
            logFile = null;
            logDir = null;
            return;
        }
        // Falls back to the tag "log" when the name yields no prefix.
        String tag = LogPathUtils.getPrefix(logName);
        if (TextUtils.isEmpty(tag)) {
            tag = "log";
        }
        String sdkVer = LogFileNames.toDirName(logName);
        rootDir = new File(rootPath);
        // An empty directory name puts the log straight into the root folder.
        logDir = TextUtils.isEmpty(sdkVer) ? rootDir : new File(rootDir, sdkVer);
        LogConfig config = getConfig();
        logFile = new DateFormatHolder(logDir, tag, config);
        // Must run after logFile is set, because deleteStaleLogs needs its current file name to
        // skip it.
        deleteStaleLogs(rootPath, logName);
    }

    /**
     * Candidates are passed to logFile.mergeFile here, not deleted. With LogSwitch enabled, only
     * the main process adds nim_sdk.log; otherwise all three fixed root-level files are added,
     * each with its "_mapped" variant.
     */
    private void deleteStaleLogs(String rootPath, String logName) {
        if (logFile == null || logDir == null) {
            return;
        }

        File rootFolder = new File(rootPath);
        if (!rootFolder.exists()) {
            return;
        }

        // Lets the loop skip the file now being written, which would otherwise be merged into
        // itself.
        String currentPath = new File(logDir, logFile.getFileName()).getAbsolutePath();
        Set<String> seen = new HashSet<>();
        List<File> candidates = new ArrayList<>();
        addCandidate(candidates, seen, new File(LogPathUtils.getLogPath(rootPath, logName)));

        if (LogSwitch.isEnabled()) {
            if (ProcessState.isMainProcess()) {
                addCandidate(candidates, seen, new File(rootFolder, "nim_sdk.log"));
            }
        } else {
            addCandidate(candidates, seen, new File(rootFolder, "nim_sdk.log"));
            addCandidate(candidates, seen, new File(rootFolder, "nim_sdk_ui.mlog"));
            addCandidate(candidates, seen, new File(rootFolder, "nim_sdk_push.mlog"));
        }

        for (File file : candidates) {
            if (file == null || !file.exists() || !file.isFile()) {
                continue;
            }
            // Files already inside logDir are skipped, so only files outside the current log
            // directory are merged.
            if (file.getAbsolutePath().equals(currentPath) || isInLogDir(file)) {
                continue;
            }
            logFile.mergeFile(file);
        }
    }

    /**
     * Prefers the directory set by init; otherwise asks StorageUtil for the log directory and
     * returns null if there is none.
     */
    private File getRootDir() {
        if (rootDir != null) {
            return rootDir;
        }
        String path = com.netease.nimlib.util.storage.StorageUtil.getDirectory(com.netease.nimlib.util.storage.StorageType.TYPE_LOG);
        if (TextUtil.isEmpty((CharSequence) path)) {
            return null;
        }
        return new File(path);
    }

    // Registers the file together with its "_mapped" variant.
    private void addCandidate(List<File> list, Set<String> seen, File file) {
        if (file == null) {
            return;
        }
        addUnique(list, seen, file);
        File mapped = toMappedFile(file);
        addUnique(list, seen, mapped);
    }

    private boolean isInLogDir(File file) {
        if (file == null || logDir == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        }
        try {
            // Comparing canonical files treats different spellings of the same folder as equal; on
            // IOException plain File.equals is used.
            return parent.getCanonicalFile().equals(logDir.getCanonicalFile());
        } catch (IOException e) {
            return parent.equals(logDir);
        }
    }

    /**
     * Dedupes by canonical path, or by absolute path when canonicalizing fails, so one file
     * reached by two paths is listed once; null is ignored.
     */
    private void addUnique(List<File> list, Set<String> seen, File file) {
        try {
            if (file == null) {
                return;
            }
            if (seen.add(file.getCanonicalPath())) {
                list.add(file);
            }
        } catch (IOException e) {
            if (seen.add(file.getAbsolutePath())) {
                list.add(file);
            }
        }
    }

    private LogConfig getConfig() {
        return LogConfig.fromSdkOptions(AppContext.getSdkOptions());
    }

    /**
     * The target is total size times cleanupRatio: 100 MB with a ratio of 0.8 gives 80 MB. A
     * non-positive total disables trimming. The current logName is passed in the active set.
     */
    private void trimCache() {
        File root = getRootDir();
        if (root == null) {
            return;
        }
        LogConfig config = LogConfig.fromSdkOptions(AppContext.getSdkOptions());
        long maxSize = config.getTotalSizeBytes();
        if (maxSize <= 0) {
            return;
        }
        long target = (long) (maxSize * config.cleanupRatio);
        Set<String> active = new HashSet<>();
        if (!TextUtils.isEmpty(logName)) {
            active.add(new File(logName).getAbsolutePath());
        }
        LogCleaner.cleanLogs(root, maxSize, target, config.retentionDays, active);
    }

    @Override
    public void close() {
    }

    public void getForegroundState() {
    }

    /**
     * When the holder reports a non-empty path that differs from logName, logName moves to it and
     * the cache is trimmed. Without a holder, it returns an info for the current logName with
     * false.
     */
    public DateFormatHolder.LogFileInfo getNetworkType() {
        if (logFile == null) {
            return new DateFormatHolder.LogFileInfo(logName, false);
        }
        DateFormatHolder.LogFileInfo info = logFile.checkRotate();
        if (info != null && !TextUtils.isEmpty(info.path) && !TextUtils.equals(logName, info.path)) {
            logName = info.path;
            getForegroundState();
            trimCache();
        }
        return info;
    }

    /**
     * With a holder, LogBase writes into logDir under the holder's file name; otherwise it gets
     * the caller's root path and name unchanged.
     */
    @Override
    public void init(String rootPath, String logName, int maxFileSize, int maxTotalSize, int maxFiles,
                     boolean autoFlush, LogBase.LogGate gate) {
        initCache(rootPath, logName);
        if (logFile != null && logDir != null) {
            super.init(logDir.getAbsolutePath(), logFile.getFileName(), maxFileSize, maxTotalSize, maxFiles, autoFlush, gate);
            return;
        }
        super.init(rootPath, logName, maxFileSize, maxTotalSize, maxFiles, autoFlush, gate);
    }

    @Override
    public void onEnabledChanged(boolean compact) {
        if (logFile != null) {
            String newName = logFile.getCurrentPath();
            if (!TextUtils.isEmpty(newName)) {
                logName = newName;
            }
            if (compact) {
                getNetworkType();
            }
            trimCache();
        } else if (compact) {
            LogPathUtils.shrink(logName, maxFileSize, maxTotalSize);
            info("Log", "shrink log success");
        }
    }

    @Override
    public void writeLine(String path) {
        if (!TextUtils.isEmpty(path)) {
            DateFormatHolder.LogFileInfo info = getNetworkType();
            if (info == null || TextUtils.isEmpty(logName)) {
                return;
            }
            LogPathUtils.copyLogFile(path, logName);
        }
    }
}
