/*
 * Two-outcome callback: onSuccess or onError, neither taking arguments.
 */
package unnamed;

public interface ShareResultCallback {
    void onError();

    void onSuccess();
}
