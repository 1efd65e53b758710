package unnamed;

/**
 * Callback run on timeout, receiving a long time value.
 */
public interface TimeoutCallback {
    void onTimeout(long time);
}
