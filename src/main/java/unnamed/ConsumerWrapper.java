/*
 * Adapts a ZipEntryMapper to ConsumerBase. Each consumed RequestEvent is passed straight to the
 * mapper, and a null event throws first.
 */
package unnamed;

public final class ConsumerWrapper extends ConsumerBase {
    public final ZipEntryMapper callback;

    public ConsumerWrapper(ZipEntryMapper zipEntryMapper) {
        this.callback = zipEntryMapper;
    }

    @Override
    public final void consume(RequestEvent requestEvent) {
        requestEvent.getClass();
        this.callback.invoke(requestEvent);
    }
}
