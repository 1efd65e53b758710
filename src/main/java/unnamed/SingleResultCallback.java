/*
 * Callback with a single method that receives one result object.
 */
package unnamed;

public interface SingleResultCallback {
    void onResult(Object data);
}
