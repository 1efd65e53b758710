/*
 * Supplies one shared LazyComponentHolder, built on the first get() and returned on every later
 * call; the constructor ignores its argument.
 */
package unnamed;

public final class LazyInstanceProvider implements HookItem {
    /**
     * Volatile so that a thread which skips the lock still sees a fully built holder.
     */
    public volatile LazyComponentHolder instance;
    public final Object lock = new Object();


    public LazyInstanceProvider(ProviderSource source) {
    }


    // Creates the holder on first access using double-checked locking.
    @Override
    public final Object get() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LazyComponentHolder();
                }
            }
        }
        return instance;
    }
}
