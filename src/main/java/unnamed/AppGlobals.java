package unnamed;

import androidx.core.content.ContextCompat;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import kotlin.Lazy;

/**
 * App-wide values: the globals object (built on first use; screens read it to have it ready) and
 * colours from the app's resources.
 */
public final class AppGlobals {
    /** Both a kotlin Lazy and a LazyValue, as the callers name it. */
    public static final class GlobalsLazy implements Lazy<AppGlobals>, LazyValue {
        private volatile AppGlobals value;

        @Override
        public synchronized AppGlobals getValue() {
            if (value == null) {
                value = new AppGlobals();
            }
            return value;
        }

        @Override
        public boolean isInitialized() {
            return value != null;
        }
    }

    public static final GlobalsLazy lazyInstance = new GlobalsLazy();
    public static final GlobalsLazy instance = lazyInstance;
    public static final GlobalsLazy instanceLazy = lazyInstance;

    private AppGlobals() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BasicConfig.INSTANCE.getAppContext(), colorRes);
    }
}
