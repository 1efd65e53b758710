/*
 * Builds shareable URIs for files and tells whether the display has on-screen navigation keys, by
 * comparing the display's real size with the size the app can use.
 */
package com.pelridor.xchat_framework.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;

public class Utils {
    /**
     * The authority is the app's package name plus ".fileprovider", so a FileProvider with that
     * exact authority must be declared in the manifest for this call to succeed.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUriFromFile(File file, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Utils.getUriForFile(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasSoftKeys(Context context) {
        // getRealMetrics needs API 17, which @TargetApi only marks for lint. Real size minus
        // usable size in either dimension signals soft keys: real height 1920 with usable height
        // 1794 leaves 126, so the result is true.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return realWidth - width > 0 || realHeight - height > 0;
    }
}
