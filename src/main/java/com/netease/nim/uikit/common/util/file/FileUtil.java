package com.netease.nim.uikit.common.util.file;

import android.webkit.MimeTypeMap;

/**
 * File names and types from paths and URLs.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The part after the last dot of the file name, without the dot; "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }

    /** The last path segment of a URL, without its query. */
    public static String getDownloadFileName(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getMimeType(String filePath) {
        String ext = getExtensionName(filePath).toLowerCase();
        String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "application/octet-stream" : type;
    }
}
