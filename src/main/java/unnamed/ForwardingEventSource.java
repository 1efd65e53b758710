/*
 * ImageInfo that hands populate, getSnapshot and getTimestamp straight to the ImageInfoSource
 * given at construction, with no behaviour of its own.
 */
package unnamed;

public final class ForwardingEventSource implements ImageInfo {

    public final ImageInfoSource delegate;

    public ForwardingEventSource(ImageInfoSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
        delegate.populate(builder);
    }

    @Override
    public final TagSnapshot getSnapshot() {
        return this.delegate.getSnapshot();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }
}
