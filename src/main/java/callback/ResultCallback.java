package callback;

/**
 * The answer of one request: its result, or the failure code and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
