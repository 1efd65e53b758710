/*
 * Callback registry whose event objects come from a shared ObjectPool created with size 10. obtain
 * reuses a pooled event or creates one, and dispatchInternal releases the event back to the pool
 * once notification returns, so listeners must not keep the event after their call.
 */
package unnamed;

public final class PooledEventAdapter extends CallbackRegistryBase {
    public static final ObjectPool sPool = new ObjectPool(10);

    public static final DefaultNotifierCallback sDefaultCallback = new DefaultNotifierCallback(0);

    public PooledEventAdapter() {
        super(sDefaultCallback);
    }

    /**
     * Only eventType is set here; a reused event keeps its other fields from earlier use.
     */
    public static PooledEvent obtain(int eventType, int methodInvocationId) {
        PooledEvent event = (PooledEvent) sPool.acquire();
        if (event == null) {
            event = new PooledEvent();
        }
        event.eventType = eventType;
        return event;
    }

    /**
     * Synchronized, so dispatches on one adapter never overlap, and the event is released only
     * after the base notification has returned.
     */
    public final synchronized void dispatchInternal(EventSource eventSource, int callbackId, PooledEvent event) {
        super.notifyListeners(callbackId, eventSource, event);
        // A null event is still dispatched, but nothing goes back to the pool.
        if (event != null) {
            sPool.release(event);
        }
    }

    @Override
    public final void notifyListeners(int callbackId, Object eventSource, Object eventData) {
        // Both casts throw ClassCastException for arguments of other types.
        EventSource source = (EventSource) eventSource;
        // Events arriving through the generic path are dispatched with their pooled data, which
        // is then released to the pool.
        dispatchInternal(source, callbackId, (PooledEvent) eventData);
    }
}
