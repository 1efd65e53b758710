/*
 * Turns a log file name into a directory name by dropping the extension and a trailing eight-digit
 * suffix.
 */
package com.netease.nimlib.log.cache;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.util.LogPathUtils;

import unnamed.StringUtils;

public final class LogFileNames {

    /**
     * Falls back to "sdk" when nothing is left. Both slash kinds become underscores, so the result
     * is a single path segment.
     */
    public static String toDirName(String fileName) {
        String dirName = stripDateSuffix(LogPathUtils.removeExtension(fileName));
        return (TextUtils.isEmpty(dirName) ? "sdk" : dirName).replace('/', '_').replace('\\', '_');
    }

    /**
     * An underscore followed by exactly eight digits is cut along with the underscore, so
     * "name_12345678" becomes "name". Otherwise, a name longer than eight chars that ends in eight
     * digits loses them plus one "_" or "-". If nothing would remain, the original is returned.
     */
    public static String stripDateSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int underscore = fileName.lastIndexOf('_');
        if (underscore > 0 && fileName.length() - underscore - 1 == 8 && isDigits(fileName.substring(underscore + 1))) {
            return fileName.substring(0, underscore);
        }
        if (fileName.length() > 8 && isDigits(fileName.substring(fileName.length() - 8))) {
            String base = StringUtils.dropLast(8, 0, fileName);
            if (base.endsWith("_") || base.endsWith("-")) {
                base = StringUtils.dropLast(1, 0, base);
            }
            return TextUtils.isEmpty(base) ? fileName : base;
        }
        return fileName;
    }

    public static boolean isDigits(String text) {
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

}
