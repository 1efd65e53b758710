package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The game room's page token: the text in URL-safe Base64 (no padding or line breaks); null for null. */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
