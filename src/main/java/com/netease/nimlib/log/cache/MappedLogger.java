/*
 * Persists log lines through a MappedLogWriter that is opened on a "_mapped" sibling of logName.
 * The writer is reopened whenever logging is enabled or onLogFileChanged fires. Until a writer
 * exists, lines are appended to logName directly, but only while getLogFileInfo returns a value.
 * close only closes the mapped writer.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.util.LogPathUtils;

import java.io.File;

import unnamed.StringConcatUtils;

public class MappedLogger extends LogCacheManager {
    private com.netease.nimlib.log.mapped.MappedLogWriter mappedWriter;

    @Override
    public void onEnabledChanged(boolean isNotice) {
        super.onEnabledChanged(isNotice);
        getConfig();
    }

    @Override
    public void onLogFileChanged() {
        getConfig();
    }

    @Override
    public void writeLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }

        DateFormatHolder.LogFileInfo logFile = getLogFileInfo();
        if (mappedWriter != null) {
            mappedWriter.write(line);
        } else if (logFile != null && !TextUtils.isEmpty(logName)) {
            LogPathUtils.appendToFile(line, logName);
        }
    }

    @Override
    public void close() {
        if (mappedWriter != null) {
            mappedWriter.close();
        }
    }

    /**
     * Does nothing before init has set logName. An existing writer is reset and reused rather than
     * replaced, then opened with both the mapped path and the original path.
     */
    private void getConfig() {
        if (TextUtils.isEmpty(logName)) {
            return;
        }
        String originalLogName = logName;
        String mappedFileName = mappedPath(originalLogName);
        if (mappedWriter != null) {
            mappedWriter.reset();
        } else {
            mappedWriter = new com.netease.nimlib.log.mapped.MappedLogWriter();
        }
        mappedWriter.open(mappedFileName, originalLogName);
    }

    /**
     * Builds the sibling path by inserting "_mapped" before the extension, or appending it when
     * there is none. logName must contain File.separator; otherwise lastIndexOf gives -1 and
     * substring throws.
     */
    private String mappedPath(String logName) {
        String separator = File.separator;
        String directory = logName.substring(0, logName.lastIndexOf(separator));
        String baseName = LogPathUtils.getFileName(logName);
        if (LogPathUtils.hasExtension(baseName)) {
            String resolvedName = LogPathUtils.removeExtension(baseName);
            String extension = LogPathUtils.getExtension(baseName);
            return StringConcatUtils.concat(directory, separator, resolvedName, "_mapped.", extension);
        }
        return StringConcatUtils.concat(directory, separator, baseName, "_mapped");
    }
}
