package unnamed;

/** The outcome of a request: its result, or the failure's code and message. */
public abstract class RequestResultCallback {
    public abstract void onSuccess(Object result);

    public abstract void onFail(int code, String message);
}
