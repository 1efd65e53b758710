/*
 * Reads image dimensions without decoding pixels, and writes video thumbnails to disk. The three
 * getImageSize overloads all end in the InputStream version, which runs BitmapFactory in
 * bounds-only mode and returns {width, height}. The File and Uri versions open and close the
 * stream around it and give {0, 0} when it cannot be opened. The thumbnail methods do nothing when
 * the target file already exists, so an existing thumbnail is reused rather than regenerated.
 */
package com.netease.nimlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.net.transfer.util.FileUtils;
import com.netease.nimlib.sdk.util.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MediaUtils {

    public static int[] getImageSize(File file) {
        InputStream inputStream = null;
        try {
            // Only a file that cannot be opened falls through to {0, 0}. After the size is read,
            // finally closes the stream.
            inputStream = new FileInputStream(file);
            return getImageSize(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new int[]{0, 0};
    }

    public static int[] getImageSize(InputStream inputStream) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and returns no
        // bitmap; they are -1 if the stream cannot be decoded. This method leaves the stream open
        // for its caller to close.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * Returns {0, 0} when the context is null or the uri cannot be opened; the opened stream is
     * closed before returning.
     */
    public static int[] getImageSize(Context context, Uri uri) {
        if (context == null) {
            return new int[]{0, 0};
        }
        InputStream inputStream = null;
        // Opening sits in its own try, so an unopenable uri returns {0, 0} at once, while the
        // second try only ensures the stream is closed.
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            LogSwitch.logException("decodeBound error uri = " + uri, e);
            return new int[]{0, 0};
        }
        try {
            return getImageSize(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveVideoThumbnail(String videoPath, String thumbPath) {
        if (!FileUtils.exists(thumbPath)) {
            // MINI_KIND asks the platform for a small thumbnail.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            FileUtils.saveBitmap(bitmap, thumbPath, true);
        }
    }

    public static void saveVideoThumbnailFromUri(Uri videoUri, String thumbPath) {
        if (!FileUtils.exists(thumbPath)) {
            Context context = AppContext.getContext();
            if (context != null) {
                // The size comes from the platform thumbnail dimensions; if either is 0, both fall
                // back to 512 x 384. Without an application context nothing is generated or saved.
                int width = context.getResources().getDimensionPixelSize(android.R.dimen.thumbnail_width);
                int height = context.getResources().getDimensionPixelSize(android.R.dimen.thumbnail_height);
                if (width == 0 || height == 0) {
                    width = 512;
                    height = 384;
                }
                Bitmap bitmap = UriUtils.generateVideoThumbnail(context, videoUri, width, height);
                FileUtils.saveBitmap(bitmap, thumbPath, true);
            }
        }
    }
}
