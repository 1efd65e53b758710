/*
 * Callback pair receiving either a failure throwable or a success result.
 */
package unnamed;

public interface FutureCallback {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
