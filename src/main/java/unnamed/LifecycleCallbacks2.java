package unnamed;

/**
 * Three-step lifecycle: prepare, reset, release.
 */
public interface LifecycleCallbacks2 {

    void prepare();

    void reset();

    void release();
}
