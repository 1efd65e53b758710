/*
 * View model holding a lazy DelayedTaskFunction built from the given value.
 */
package unnamed;

public final class LazyTaskHolder extends ViewModel {

    public final Lazy lazyTask;

    public LazyTaskHolder(long value) {
        this.lazyTask = kotlin.a.b(new DelayedTaskFunction(value));
    }
}
