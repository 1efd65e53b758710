/*
 * Callback pair receiving a CallbackResult on success or failure.
 */
package unnamed;

public interface ResultListener {
    void onSuccess(CallbackResult result);

    void onFailure(CallbackResult result);
}
