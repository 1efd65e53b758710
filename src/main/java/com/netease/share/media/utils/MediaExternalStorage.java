/*
 * Resolves one SDK storage root directory per process and builds per-type file paths beneath it.
 * The shared instance from getInstance holds the root. init sets that root from a caller
 * directory, the app cache directory or an external-storage fallback, then creates one
 * subdirectory per MediaStorageType plus a .nomedia marker. Read paths resolve only to regular
 * files that already exist, while write paths are returned unchecked. Every path is the root plus
 * the type's storage path plus the name, so init must run before any path or space query.
 */
package com.netease.share.media.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import unnamed.StringUtils;

/**
 * external storage util
 * <p/>
 */
public class MediaExternalStorage {
    private static final String TAG = "NimExternalStorage";

    /**
     * .nomedia is the Android marker that keeps the media scanner from indexing the images and
     * audio in a folder.
     */
    protected static String NO_MEDIA_FILE_NAME = ".nomedia";

    private Context context;

    // SDK management directory
    private String sdkStorageRoot = null;

    /**
     * Created lazily by getInstance; every static helper in MediaStorageUtil forwards to this one
     * object.
     */
    private static MediaExternalStorage instance;

    private MediaExternalStorage() {

    }

    /**
     * The marker is created only when absent, so repeated init calls leave an existing one alone;
     * an IOException is printed and otherwise ignored.
     */
    private void createNoMediaFile(String folderPath) {
        File noMediaFile = new File(StringUtils.withSeparator(folderPath, "/")
                .append(NO_MEDIA_FILE_NAME).toString());
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * create first level subdirectory
     */
    private void createSubFolders() {
        // A plain file sitting at the root path would block mkdirs, so it is removed before the
        // subdirectories are made.
        File rootFile = new File(sdkStorageRoot);
        if (rootFile.exists() && !rootFile.isDirectory()){
            rootFile.delete();
        }
        boolean res = true;
        MediaStorageType[] types = MediaStorageType.values();
        // makeDirectory uses mkdirs, so the first type also creates the root itself; res ends
        // false if any one directory fails, and then no .nomedia is written.
        for (MediaStorageType type : types) {
            res &= makeDirectory(sdkStorageRoot + type.getStoragePath());
        }
        if (res) {
            createNoMediaFile(sdkStorageRoot);
        }
    }

    public static synchronized MediaExternalStorage getInstance() {
        if (instance == null) {
            instance = new MediaExternalStorage();
        }

        return instance;
    }

    /**
     * Builds the fallback root from the app cache directory. When the cache directory is missing,
     * it uses external storage joined with the package name instead. It then appends nim, and
     * returns an empty string when neither location is available.
     */
    public static String getNimDefaultCacheDir(Context context) {
        String root = "";
        if (context.getCacheDir() != null) {
            root = context.getCacheDir().getAbsolutePath();
        } else {
            Log.e(TAG, "loadStorageState context.getCacheDir() == null");
        }
        if (TextUtils.isEmpty(root)) {
            if (Environment.getExternalStorageDirectory() != null) {
                root = StringUtils.withSeparator(Environment.getExternalStorageDirectory().getPath(), "/")
                        .append(context.getPackageName()).toString();
            } else {
                Log.e(TAG, "loadStorageState Environment.getExternalStorageDirectory() == null");
            }
        }
        if (!TextUtils.isEmpty(root)) {
            root = StringUtils.concatPath(root, "/nim/");
        }
        return root;
    }

    /**
     * Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000; any
     * exception, such as a path StatFs cannot stat, yields 0.
     */
    private long getResidualSpace(String path) {
        long availabelSize = 0;

        try {
            StatFs statFs = new StatFs(path);
            long blocksize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            availabelSize = blocksize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return availabelSize;
    }

    private void loadStorageState(Context context) {
        sdkStorageRoot = getNimDefaultCacheDir(context);
    }

    /**
     * Returns true when the folder already exists or mkdirs succeeded; an existing plain file at
     * that path also counts as true.
     */
    private boolean makeDirectory(String folder) {
        File file = new File(folder);
        boolean exist = file.exists();
        if (!exist) {
            exist = file.mkdirs();
        }

        return exist;
    }

    /**
     * With create set, an empty string means the target is missing or is the wrong kind, a
     * directory where a file was asked for or the reverse. Without create, the path is returned
     * whether or not it exists. Example: root /c/nim/ plus storage path P plus a.aac gives
     * /c/nim/Pa.aac, so separators come only from the root and P.
     */
    private String pathForName(String name, MediaStorageType type, boolean inDirectory,
                               boolean create) {
        String directoryString = getDirectoryByDirType(type);
        StringBuilder builder = new StringBuilder(directoryString);
        if (!inDirectory) {
            builder.append(name);
        }

        String path = builder.toString();
        File file = new File(path);

        if (create && (!file.exists()
                || (inDirectory && !file.isDirectory())
                || (!inDirectory && file.isDirectory()))) {

            return "";
        }

        return path;
    }

    public long getAvailableExternalSize() {
        return getResidualSpace(sdkStorageRoot);
    }

    /**
     * get directory by storage type
     */
    public String getDirectoryByDirType(MediaStorageType type) {
        // Plain concatenation that relies on the trailing slash init adds to the root.
        return sdkStorageRoot + type.getStoragePath();
    }

    /**
     * read path
     */
    public String getReadPath(String name, MediaStorageType type) {
        // Returns early for an empty name; pathForName would reject the bare type directory
        // anyway, since it is a directory.
        if (TextUtils.isEmpty(name)) {

            return "";
        }

        // Yields a path only if a regular file already exists there.
        return pathForName(name, type, false, true);
    }

    public String getSdkStorageRoot() {
        return sdkStorageRoot;
    }


    /**
     * write path
     */
    public String getWritePath(String name, MediaStorageType type) {
        // No existence check, so the caller gets a path even when the file or its parent is
        // absent.
        return pathForName(name, type, false, false);
    }

    /**
     * initializes the storage root and its subdirectories
     */
    public void init(Context context, String storageRoot) {
        this.context = context;

        // With no caller root, the cache directory plus /nim/ is tried; a Throwable there is
        // printed and the root stays empty.
        if (TextUtils.isEmpty(storageRoot)) {
            try {
                if (null != context.getCacheDir()) {
                    storageRoot = context.getCacheDir().getAbsolutePath() + "/nim/";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(storageRoot)) {
            File file = new File(storageRoot);
            if (!file.exists()) {
                // mkdir suffices when the parent exists; otherwise mkdirs creates the missing
                // ancestors too.
                if (file.getParentFile().exists()){
                    file.mkdir();
                }
                else {
                    file.mkdirs();
                }
            }

            // The root is accepted only if it now exists and is not a regular file. A trailing
            // slash is added because type paths are appended by plain concatenation.
            if (file.exists() && !file.isFile()) {
                sdkStorageRoot = storageRoot;
                if (!sdkStorageRoot.endsWith("/")) {
                    sdkStorageRoot += "/";
                }
            }
        }

        // An empty root here means no usable root was found, so the getNimDefaultCacheDir fallback
        // is used. A root from an earlier init call is not empty, so it is kept when a later root
        // fails.
        if (TextUtils.isEmpty(sdkStorageRoot)) {
            loadStorageState(context);
        }

        // Subdirectories are created on every init, only after the root is settled.
        createSubFolders();
    }

    /**
     * judgement whether sdk files root directory is ready.
     */
    public boolean isSdkStorageReady() {
        // With no external storage directory the root cannot be on it, so storage counts as ready.
        if (Environment.getExternalStorageDirectory() == null) {
            Log.e(TAG, "isSdkStorageReady Environment.getExternalStorageDirectory() == null");
            return true;// Default custom directory
        }
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A root under external storage is ready only while that storage is mounted; any other
        // root, such as the cache directory, always counts as ready.
        if (sdkStorageRoot.startsWith(sdcard)) {//Judge whether it is an SD card
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } else {
            return true;
        }
    }
}
