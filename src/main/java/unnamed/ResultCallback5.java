package unnamed;

/**
 * Result callback with one call for failure and one for success.
 */
public interface ResultCallback5 {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
