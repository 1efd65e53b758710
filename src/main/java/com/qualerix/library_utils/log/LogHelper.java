package com.qualerix.library_utils.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files for an upload: which day files to send (the xlog file and the uncaught
 * exception file of a day, in XLogProxy's log directory) and one zip bundle of the chosen paths.
 */
public final class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    /** The files of today and yesterday, those that exist. */
    public static List<String> getDefaultLogFilePath() {
        List<String> paths = getLogFilePath(0);
        paths.addAll(getLogFilePath(1));
        return paths;
    }

    /** The files of the day [daysAgo] days before today (0: today), those that exist. */
    public static List<String> getLogFilePath(int daysAgo) {
        List<String> paths = new ArrayList<>();
        String dir = XLogProxy.logPath;
        if (dir == null) {
            return paths;
        }
        for (String name : new String[]{XLogProxy.getLogName(daysAgo), XLogProxy.getUEHLogName(daysAgo)}) {
            File file = new File(dir, name);
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * Zips the files of [paths] that exist (each once, under its own name) into one file in the log
     * cache directory; [flush] writes the pending log lines first. Null when none exists or the zip
     * could not be written.
     */
    public File getLogFile(boolean flush, List<String> paths) {
        if (flush) {
            XLogProxy.flushToDisk();
        }
        List<File> files = new ArrayList<>();
        for (String path : new LinkedHashSet<>(paths)) {
            File file = new File(path);
            if (file.isFile()) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        String dir = XLogProxy.logCacheFileDir != null ? XLogProxy.logCacheFileDir : XLogProxy.logPath;
        if (dir == null) {
            return null;
        }
        new File(dir).mkdirs();
        File zip = new File(dir, "logs_" + System.currentTimeMillis() + ".zip");
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            List<String> names = new ArrayList<>();
            for (File file : files) {
                // Files of two folders may share a name: a later one gets its index in front.
                String name = names.contains(file.getName()) ? names.size() + "_" + file.getName() : file.getName();
                names.add(name);
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            LogUtil.e("LogHelper", "getLogFile: " + e.getMessage());
            zip.delete();
            return null;
        }
        return zip;
    }
}
