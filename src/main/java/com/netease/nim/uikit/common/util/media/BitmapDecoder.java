/*
 * Reads picture dimensions and makes video thumbnails with the platform's media classes.
 * decodeBound asks BitmapFactory for bounds only. extractThumbnail takes a frame with
 * MediaMetadataRetriever and frees the retriever on every path. It then writes the frame as a
 * JPEG, making the target's folder first.
 */
package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture sizes and video thumbnails.
 */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** Width and height of a picture file, read without decoding it. */
    public static int[] decodeBound(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // When the file can't be decoded, BitmapFactory sets outWidth to -1, so callers should
        // check for it.
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Saves the first frame of a video as a JPEG; false when it can't be read or written. */
    public static boolean extractThumbnail(String videoPath, String thumbPath) {
        if (videoPath == null || thumbPath == null) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        if (frame == null) {
            return false;
        }
        File thumb = new File(thumbPath);
        File parent = thumb.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // 80 is the quality on the 0 to 100 JPEG scale. The result is compress's own success
            // flag.
            return frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }
}
