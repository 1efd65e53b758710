package unnamed;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Small shared statics of the screens: the permissions the login screen asks for before Android
 * 12, number parsing of query values, and copying text to the clipboard.
 */
public final class ImagePreviewHelper {

    /** Asked for by the login screen below Android 12, as READ_PHONE_STATE is from 12 on. */
    public static final String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    private ImagePreviewHelper() {
    }

    /** A query value as an int; a missing or malformed value counts as 0. */
    public static int parseIntOrZero(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void copyText(String text) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    public static void copyToClipboard(String text) {
        copyText(text);
    }
}
