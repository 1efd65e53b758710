package unnamed;

import android.app.Activity;

import com.qualerix.androidx.international.utils.LocaleUtils;

/** On every created screen: its resources take the app's chosen language. */
public final class ActivitySetup {
    private ActivitySetup() {
    }

    public static void setup(Activity activity) {
        LocaleUtils.INSTANCE.applyLocale(activity);
    }
}
