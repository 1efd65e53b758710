/*
 * Receives the outcome of an HttpCall: either a failure with its cause or a wrapped response.
 */
package unnamed;

public interface ResponseCallback {

	void onFailure(HttpCall call, Throwable throwable);

	void onResponse(HttpCall call, ResponseWrapper response);
}
