package com.pelridor.xchat_core.utils;

import android.content.Context;

import java.io.File;

/** The app's cache on the device. */
public class AppCacheUtils {

    /** Deletes what the app's cache folders (internal and external) hold; the folders stay. */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
