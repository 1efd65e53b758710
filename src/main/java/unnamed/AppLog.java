package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.caltevio.mobile.room.audio.activity.MusicPlayerListActivity;
import com.pelridor.xchat_core.ext.StringExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

/**
 * Log lines by tag, and the small room helpers that sit with them: safe number parsing, the
 * views hidden while the video room is in link (MS) mode, and opening the music list.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Logs prefix + value under tag. */
    public static void info(long value, String prefix, String tag) {
        Log.i(tag, prefix + value);
    }

    /** The number a string holds; 0 for null or no number. */
    public static long parseLongSafe(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long toLong(String value) {
        return parseLongSafe(value);
    }

    /** A server url in clear: plain http urls as they are, others decrypted (null if that fails). */
    public static String resolveUrl(String url) {
        return StringExtKt.toDecrypt(url);
    }

    public static void openPlayerList(Context context) {
        Intent intent = new Intent(context, MusicPlayerListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showFragmentDialog(Context context, Dialog dialog, boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Sets a room overlay view's visibility; while the video room is in link (MS) mode the view
     * stays hidden whatever is asked.
     */
    public static void updateVisibility(View view, int visibility, boolean msMode) {
        view.setVisibility(msMode ? View.GONE : visibility);
    }

    public static void showView(View view, int visibility, boolean msMode) {
        updateVisibility(view, visibility, msMode);
    }

    public static void trackBanner(View view, int visibility, boolean msMode) {
        updateVisibility(view, visibility, msMode);
    }

    /** A room overlay view, as it is built: hidden if the room is in link (MS) mode. */
    public static void register(View view) {
        if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            view.setVisibility(View.GONE);
        }
    }

    public static void trackView(View view) {
        register(view);
    }
}
