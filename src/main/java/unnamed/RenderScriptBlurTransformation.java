/*
 * Glide bitmap transformation that blurs an image cheaply by first shrinking it by the sampling
 * factor and then blurring the small copy. The shrunken bitmap comes from the bitmap pool when one
 * is available. ScreenUtils.blurBitmap blurs it with RenderScript, and if that throws
 * RSRuntimeException the same bitmap is blurred in Java with a two-pass stack blur over its RGB
 * channels. The result stays at the reduced size and is wrapped for the pool. updateDiskCacheKey
 * writes radius and sampling into the key, so instances with different settings don't share cached
 * output.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class RenderScriptBlurTransformation implements Transformation<Bitmap> {

    /**
     * Keeps the application context, so a short-lived context passed in is not held for the
     * RenderScript call.
     */
    public final Context appContext;
    public final BitmapPool bitmapPool;

    /**
     * Blur radius in pixels of the shrunken bitmap, so the visible spread is about radius times
     * sampling source pixels; radius 10 with sampling 4 reaches about 40.
     */
    public final int radius;
    /**
     * Downscale divisor. It must be at least 1, because both source dimensions are integer-divided
     * by it.
     */
    public final int sampling;

    public RenderScriptBlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public RenderScriptBlurTransformation(Context context, BitmapPool bitmapPool, int radius, int sampling) {
        this.appContext = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Resource transform(Context context, Resource toTransform, int outWidth,
                                      int outHeight) {

        final int radius = this.radius;
        final Bitmap source = (Bitmap) toTransform.get();
        final int width = source.getWidth();
        final int height = source.getHeight();
        // For example, a 400x300 source with sampling 4 gives 100x75. Sizes round down, so a width
        // of 3 with sampling 4 gives 0.
        final int scaledWidth = width / sampling;
        final int scaledHeight = height / sampling;

        BitmapPool pool = this.bitmapPool;
        Bitmap bitmap = null;
        if (scaledWidth > 0 && scaledHeight > 0) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap pooled = pool.getDirty(scaledWidth, scaledHeight, config);
            // Reuses a pooled bitmap of this exact size and config when there is one; otherwise a
            // new ARGB_8888 bitmap is allocated.
            bitmap = pooled == null ? Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, (Bitmap.Config) config) : pooled;

            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap;
            // 0.25 maps a 400-pixel width onto 100.
            float scale = 1.f / (float) sampling;
            canvas.scale(scale,scale);
            Paint sampledPaint = new Paint();
            // The source is filtered while it is scaled down.
            sampledPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, 0.0f, 0.0f, sampledPaint);

            try {
                ScreenUtils.blurBitmap(this.appContext, bitmap, radius);
            } catch (RSRuntimeException ignored) {
                // RenderScript is unavailable: fall back to a software stack blur
                if (radius < 1) {
                    // A radius below 1 gives no kernel, and the bitmap reference is dropped
                    // instead of being blurred.
                    bitmap = null;
                } else {
                    int blurWidth = bitmap.getWidth();
                    int blurHeight = bitmap.getHeight();
                    int pixelCount = blurWidth * blurHeight;
                    int[] pixels = new int[pixelCount];
                    bitmap.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
                    int maxX = blurWidth - 1;
                    int maxY = blurHeight - 1;
                    // Window width is radius pixels on each side plus the center; radius 2 gives
                    // 5.
                    int div = radius + radius + 1;
                    int[] reds = new int[pixelCount];
                    int[] greens = new int[pixelCount];
                    int[] blues = new int[pixelCount];
                    int[] edges = new int[Math.max(blurWidth, blurHeight)];
                    // Equals radius + 1, and its square is the total of the triangular weights
                    // radius + 1 - |k|. For radius 2 the weights are 1, 2, 3, 2, 1, which sum to
                    // 9.
                    int halfDiv = (radius + radius + 2) >> 1;
                    int divSum = halfDiv * halfDiv;
                    // Lookup table that replaces division: entry s holds s / divSum. A weighted
                    // channel sum is at most 255 * divSum, which stays below the table size; for
                    // radius 2 that is 2295 against 2304.
                    int[] divTable = new int[divSum * 256];
                    for (int k = 0; k < divSum * 256; k++) {
                        divTable[k] = k / divSum;
                    }
                    // Ring buffer holding the RGB values of the current window; both passes reuse
                    // it for each row or column.
                    int[][] stack = new int[div][3];
                    int weightBase = radius + 1;
                    int index = 0;
                    int rowStart = 0;
                    for (int y = 0; y < blurHeight; y++) {
                        // Each window keeps three sums per channel: the weighted total, the plain
                        // sum of the center and left half (out), and the plain sum of the right
                        // half (in). Sliding by one pixel subtracts out and adds in, which shifts
                        // every weight without summing the window again.
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOut = 0;
                        int greenOut = 0;
                        int blueOut = 0;
                        int redIn = 0;
                        int greenIn = 0;
                        int blueIn = 0;
                        for (int k = -radius; k <= radius; k++) {
                            // Positions outside the row are clamped to its edge, so the first
                            // pixel stands in for the radius positions to its left.
                            int pixel = pixels[Math.min(maxX, Math.max(k, 0)) + index];
                            int[] entry = stack[radius + k];
                            entry[0] = (pixel & 0xff0000) >> 16;
                            entry[1] = (pixel & 0xff00) >> 8;
                            entry[2] = pixel & 0xff;
                            int weight = weightBase - Math.abs(k);
                            redSum += entry[0] * weight;
                            greenSum += entry[1] * weight;
                            blueSum += entry[2] * weight;
                            if (k > 0) {
                                redIn += entry[0];
                                greenIn += entry[1];
                                blueIn += entry[2];
                            } else {
                                redOut += entry[0];
                                greenOut += entry[1];
                                blueOut += entry[2];
                            }
                        }
                        int stackPointer = radius;
                        for (int x = 0; x < blurWidth; x++) {
                            reds[index] = divTable[redSum];
                            greens[index] = divTable[greenSum];
                            blues[index] = divTable[blueSum];
                            redSum -= redOut;
                            greenSum -= greenOut;
                            blueSum -= blueOut;
                            // Selects the oldest entry, the one leaving on the left; with radius 2
                            // and stackPointer 2 that is slot 0.
                            int[] entry = stack[(stackPointer - radius + div) % div];
                            redOut -= entry[0];
                            greenOut -= entry[1];
                            blueOut -= entry[2];
                            if (y == 0) {
                                // The index of the entering pixel depends only on x, so it is
                                // computed during the first row and reused for every later row.
                                edges[x] = Math.min(x + radius + 1, maxX);
                            }
                            int pixel = pixels[rowStart + edges[x]];
                            entry[0] = (pixel & 0xff0000) >> 16;
                            entry[1] = (pixel & 0xff00) >> 8;
                            entry[2] = pixel & 0xff;
                            redIn += entry[0];
                            greenIn += entry[1];
                            blueIn += entry[2];
                            redSum += redIn;
                            greenSum += greenIn;
                            blueSum += blueIn;
                            // The new center moves from the entering half to the outgoing half.
                            stackPointer = (stackPointer + 1) % div;
                            entry = stack[stackPointer % div];
                            redOut += entry[0];
                            greenOut += entry[1];
                            blueOut += entry[2];
                            redIn -= entry[0];
                            greenIn -= entry[1];
                            blueIn -= entry[2];
                            index++;
                        }
                        rowStart += blurWidth;
                    }
                    // Vertical pass over the horizontally blurred channels, one column at a time,
                    // using the same sliding sums.
                    for (int x = 0; x < blurWidth; x++) {
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOut = 0;
                        int greenOut = 0;
                        int blueOut = 0;
                        int redIn = 0;
                        int greenIn = 0;
                        int blueIn = 0;
                        // Starts radius rows above the top, and max(0, offset) clamps those rows
                        // to row 0. Offset stops advancing once k reaches maxY, so a short image
                        // repeats its last row.
                        int offset = -radius * blurWidth;
                        for (int k = -radius; k <= radius; k++) {
                            int position = Math.max(0, offset) + x;
                            int[] entry = stack[k + radius];
                            entry[0] = reds[position];
                            entry[1] = greens[position];
                            entry[2] = blues[position];
                            int weight = weightBase - Math.abs(k);
                            redSum += reds[position] * weight;
                            greenSum += greens[position] * weight;
                            blueSum += blues[position] * weight;
                            if (k > 0) {
                                redIn += entry[0];
                                greenIn += entry[1];
                                blueIn += entry[2];
                            } else {
                                redOut += entry[0];
                                greenOut += entry[1];
                                blueOut += entry[2];
                            }
                            if (k < maxY) {
                                offset += blurWidth;
                            }
                        }
                        int stackPointer = radius;
                        int target = x;
                        for (int y = 0; y < blurHeight; y++) {
                            // Keeps the original alpha byte and replaces only the RGB bytes with
                            // the averaged values.
                            pixels[target] = (pixels[target] & ~0xffffff) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                            redSum -= redOut;
                            greenSum -= greenOut;
                            blueSum -= blueOut;
                            int[] entry = stack[(stackPointer - radius + div) % div];
                            redOut -= entry[0];
                            greenOut -= entry[1];
                            blueOut -= entry[2];
                            if (x == 0) {
                                // Stored as a row offset already multiplied by the width and
                                // reused for every later column.
                                edges[y] = Math.min(y + weightBase, maxY) * blurWidth;
                            }
                            int position = edges[y] + x;
                            entry[0] = reds[position];
                            entry[1] = greens[position];
                            entry[2] = blues[position];
                            redIn += entry[0];
                            greenIn += entry[1];
                            blueIn += entry[2];
                            redSum += redIn;
                            greenSum += greenIn;
                            blueSum += blueIn;
                            stackPointer = (stackPointer + 1) % div;
                            entry = stack[stackPointer];
                            redOut += entry[0];
                            greenOut += entry[1];
                            blueOut += entry[2];
                            redIn -= entry[0];
                            greenIn -= entry[1];
                            blueIn -= entry[2];
                            target += blurWidth;
                        }
                    }
                    // Writes the blurred pixels back into the same bitmap that is returned below.
                    bitmap.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
                }
            }

            return BitmapResource.obtain(bitmap, bitmapPool);
        }

        // When either scaled dimension rounds down to zero, a 1x1 ARGB_8888 bitmap with all pixels
        // zero is returned and no blur is done.
        return BitmapResource.obtain(Bitmap.createBitmap((int) 1, (int) 1, (Bitmap.Config) Bitmap.Config.ARGB_8888), bitmapPool);

    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radius and sampling both change the output, so both go into the key, and instances with
        // equal values produce the same key.
        messageDigest.update(("BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")").getBytes());
    }

}
