/*
 * Checks and copies attachment files on local storage. copy first checks the source through
 * isFileExist, makes the target's folder when it is missing, and then streams the bytes across in
 * 8 KB chunks, returning the count.
 */
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local files of attachments.
 */
public final class AttachmentStore {
    private AttachmentStore() {
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Copies a file, making the target's folder; the bytes copied, or -1 on failure. */
    public static long copy(String srcPath, String dstPath) {
        if (!isFileExist(srcPath) || dstPath == null) {
            return -1;
        }
        // A file copied onto itself would be emptied when the output stream opens, so an identical
        // path returns the current length without copying.
        if (srcPath.equals(dstPath)) {
            return new File(srcPath).length();
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return -1;
        }
        long total = 0;
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // Each pass writes only the n bytes just read, so a final short read of 100 bytes adds
            // 100 to total, not 8192.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
        } catch (IOException e) {
            return -1;
        }
        return total;
    }
}
