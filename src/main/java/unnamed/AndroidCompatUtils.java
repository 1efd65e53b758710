/*
 * Static helpers that each wrap one platform call: bitmap decode options, the sRGB color space,
 * StrictMode unbuffered-I/O detection, ISO date formatting, exported receiver registration, UTC
 * conversion and starting a foreground service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AndroidCompatUtils {

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace value) {
        opts.inPreferredColorSpace = value;
    }
    /**
     * Null leaves the choice of color space to the decoder's default.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        opts.inPreferredColorSpace = null;
    }

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * outConfig is written by the decoder, so clearing it drops any value left by an earlier
     * decode with the same Options.
     */
    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }
    /**
     * outColorSpace is also a decoder output and is reset the same way.
     */
    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    /**
     * ISO_LOCAL_DATE keeps only the year-month-day part in yyyy-MM-dd form and drops the time.
     */
    public static String formatIsoLocalDate(LocalDateTime dt) {
        return dt.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag marks the receiver as exported, so broadcasts from other apps can reach
        // it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Gives the same instant with a zero offset, so its date and time fields read as UTC.
     */
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    /**
     * The started service is expected to call startForeground shortly after it starts.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
