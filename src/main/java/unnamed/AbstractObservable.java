/*
 * Wraps subscription so every observer passes through one checked entry point before reaching the
 * subclass's subscribeActual. A null observer is rejected at once. A NullPointerException from the
 * subclass is rethrown unchanged. Any other throwable is first checked by
 * RoomNavigator.throwIfFatal and then rethrown as a NullPointerException with the original as its
 * cause.
 */
package unnamed;

public abstract class AbstractObservable<T> implements Subscribable {
    public final void subscribe(ResultObserver resultObserver) {
        java.util.Objects.requireNonNull(resultObserver, "observer is null");
        try {
            subscribeActual(resultObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            RoomNavigator.throwIfFatal(th);
            // Reached only for non-fatal throwables; initCause keeps the original failure
            // available to callers.
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public abstract void subscribeActual(ResultObserver resultObserver);
}
