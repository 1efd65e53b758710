/*
 * Static facade over the shared MediaExternalStorage instance, to which init, path lookup and
 * readiness checks are forwarded. On top of that it adds parent-directory creation for write
 * paths, a free-space check against each type's minimum and a whole-disk size query. init must be
 * called first so the paths rest on a real root.
 */
package com.netease.share.media.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;

/**
 * interface of file storage
 * <p/>
 */
public class MediaStorageUtil {
    /**
     * K and M are binary units, so 40 * M is 41,943,040 bytes and 200 * M is 209,715,200 bytes.
     */
    public final static long K = 1024;
    public final static long M = 1024 * K;
    static final long THRESHOLD_MIN_SPACE = 40 * M; // no enough space
    private static final long THRESHOLD_WARNING_SPACE = 200 * M; // insufficient space

    public static String getDirectoryByDirType(MediaStorageType type) {
        return MediaExternalStorage.getInstance().getDirectoryByDirType(type);
    }

    // The first parameter is the total capacity, and the second parameter is the remaining capacity.
    public static Pair<Long/*getTotalSize*/, Long/*getAvailableSize*/> getDiskInfo() {
        // Measures the primary external storage volume, not the SDK root. Sizes are block counts
        // times block size, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes total.
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);

        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        long availableCount = statFs.getAvailableBlocksLong();

        Long totalSize = blockCount * blockSize;
        Long availableSize = availableCount * blockSize;

        return new Pair<>(totalSize, availableSize);
    }

    public static String getReadPath(String name, MediaStorageType type) {
        return MediaExternalStorage.getInstance().getReadPath(name, type);
    }

    // Gets root path
    public static String getRootPath() {
        return MediaExternalStorage.getInstance().getSdkStorageRoot();
    }

    /**
     * Turns an empty path into null and creates missing parent directories so the caller can open
     * the file directly; a mkdirs failure is not reported.
     */
    private static String getWritePath(Context context, String name, MediaStorageType type, boolean shouldGenerateTempFile) {
        String rawName = MediaExternalStorage.getInstance().getWritePath(name, type);
        if (TextUtils.isEmpty(rawName)) {
            return null;
        }

        File file = new File(rawName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        return rawName;
    }

    /**
     * False when storage is not ready. Otherwise the SDK root's free bytes are compared with the
     * type's minimum, so a type needing 41,943,040 bytes fails at 41,943,039 free.
     */
    public static boolean hasEnoughSpaceForWrite(MediaStorageType type) {
        if (!isExternalStorageExist()) {
            return false;
        }

        long availableSize = MediaExternalStorage.getInstance().getAvailableExternalSize();
        return availableSize >= type.getStorageMinSize();
    }

    /**
     * Initializes the storage facility
     *
     * @param storageRoot ：File storage directory; the app cache directory is used when empty.
     */
    public static void init(Context context, String storageRoot) {
        MediaExternalStorage.getInstance().init(context, storageRoot);
    }

    public static boolean isExternalStorageExist() {
        return MediaExternalStorage.getInstance().isSdkStorageReady();
    }

    /**
     * Both public overloads go through the same private helper and give the same path for a given
     * name and type.
     */
    public static String getWritePath(String name, MediaStorageType type) {
        return MediaStorageUtil.getWritePath(null, name, type, false);
    }

    public static String getWritePath(Context context, String name, MediaStorageType type) {
        return MediaStorageUtil.getWritePath(context, name, type, true);
    }
}
