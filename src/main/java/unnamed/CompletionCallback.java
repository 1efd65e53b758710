/*
 * Callback contract for a subscription that ends in either completion or an error.
 */
package unnamed;

/**
 * 完成型订阅回调。
 */
public interface CompletionCallback {
    void onError(Throwable th);

    void onComplete();

    void onSubscribe(SubscriptionHandle handle);
}
