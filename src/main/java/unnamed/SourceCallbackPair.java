/*
 * Immutable pairing of a SourceDescriptor with a one-argument Kotlin callback, both set once in
 * the constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SourceCallbackPair {
    public SourceCallbackPair(SourceDescriptor source, Function1 callback) {
        super();
        this.source = source;
        this.callback = callback;
    }

    public final SourceDescriptor source;
    public final Function1 callback;
}
