/*
 * Implements four small interfaces in one class: a converter that wraps a byte array as an input
 * stream, two fixed names for a token-refresh request, a store that swaps a cached config, and a
 * colour parser that reads four numbers from JSON. The only state involved is the static
 * ResultPair.cachedConfig, which saveCachedConfig reads and replaces while holding this instance's
 * lock.
 */
package unnamed;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.TextView;
import com.caltevio.mobile.room.dialog.WealthUpGradeDialog;
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity;
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What MiscHelper held besides the app's statics and its grid span provider:
 * Glide's byte-array stream converter, Facebook's token-refresh request names and cached-config
 * store, and Lottie's colour parser. Kept here unchanged, out of the build.
 */
final class MiscHelperLibraryParts implements TokenRefreshInfo, ByteArrayConverter, ValueParser, ConfigStore {
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object decode(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public String getGrantType() {
        return "fb_extend_sso_token";
    }

    @Override
    public String getGraphPath() {
        return "oauth/access_token";
    }

    /**
     * Returns true only when a config was already cached. Each read and write of
     * ResultPair.cachedConfig is skipped while CrashShield lists ResultPair, and any throwable
     * goes to CrashShield instead of the caller.
     */
    public synchronized boolean saveCachedConfig(ResultPair config){
        boolean crashing = CrashShield.crashingClasses.contains(ResultPair.class);
        ResultPair old = null;
        if (!crashing) {
            try {
                old = ResultPair.cachedConfig;
            } catch (Throwable t) {
                CrashShield.handleThrowable(ResultPair.class, t);
            }
        }
        // The list is checked again here rather than reusing the earlier value.
        if (!CrashShield.crashingClasses.contains(ResultPair.class)) {
            try {
                ResultPair.cachedConfig = config;
            } catch (Throwable t) {
                CrashShield.handleThrowable(ResultPair.class, t);
            }
        }
        return (old != null);
    }

    @Override
    public Object parse(JsonReader jsonReader, float v) throws IOException {
        // The four channels may come wrapped in an array or as bare numbers; only the array form
        // needs begin and end.
        boolean isArray = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        double r = jsonReader.nextDouble();
        double g = jsonReader.nextDouble();
        double b = jsonReader.nextDouble();
        double a = jsonReader.nextDouble();
        if (isArray) {
            jsonReader.endArray();
        }
        // When all four are at most 1 they are read as fractions: 1, 0.5, 0, 1 becomes 255, 127.5,
        // 0, 255, and the casts below cut 127.5 to 127.
        if (r <= 1 && g <= 1 && b <= 1
                && a <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            a *= 255;
        }
        // Color.argb takes alpha first, though the JSON gives it last.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
