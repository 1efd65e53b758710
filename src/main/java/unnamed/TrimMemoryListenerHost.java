/*
 * Registers and unregisters Consumer2 listeners for trim-memory events; removal is by listener, so
 * pass the same instance that was added.
 */
package unnamed;

public interface TrimMemoryListenerHost {
    void addOnTrimMemoryListener(Consumer2 listener);

    void removeOnTrimMemoryListener(Consumer2 listener);
}
