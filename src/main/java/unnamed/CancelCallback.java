/*
 * Callback with a single onCancel method that takes no arguments and returns nothing.
 */
package unnamed;

public interface CancelCallback {
    void onCancel();
}
