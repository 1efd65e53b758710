/*
 * Looks up a drawable resource id through the application context from BasicConfig, so callers
 * need no Context of their own.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/** A drawable from the app's resources. */
public final class DrawableUtil {
    private DrawableUtil() {
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(BasicConfig.INSTANCE.getAppContext(), drawableRes);
    }
}
