/*
 * Observer with separate calls for the Disposable, a success value and an error.
 */
package unnamed;

public interface ResultObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
