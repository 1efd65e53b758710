package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Process-wide holder for a lazily built value and an initialization flag.
 */
public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    /** The app's Firebase Remote Config, fetched on first use (after FirebaseApp is initialised). */
    public static final Lazy<FirebaseRemoteConfig> lazyValue = LazyKt.lazy(FirebaseRemoteConfig::getInstance);

    /** Guards the one-time setup of the remote config (settings and defaults). */
    public static final Object lock = new Object();

    /**
     * volatile so a write to the flag on one thread is seen by reads on other threads.
     */
    public static volatile boolean initialized;
}
