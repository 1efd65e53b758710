package unnamed;

/**
 * Process-wide holder for a lazily built value and an initialization flag.
 */
public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public static final LazyValue lazyValue = kotlin.a.b(new IndexedLambda(11));

    /**
     * volatile so a write to the flag on one thread is seen by reads on other threads.
     */
    public static volatile boolean initialized;
}
