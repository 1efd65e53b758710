/*
 * Single-method callback that receives a RequestResult response.
 */
package unnamed;

public interface OnResultListener {
    void onResult(RequestResult response);
}
