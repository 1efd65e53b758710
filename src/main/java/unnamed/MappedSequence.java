/*
 * Kotlin Sequence built from a source sequence and a transform function. Its iterator type depends
 * on kind: 0 gives a MappedIterator, any other value a FunctionSequenceIterator, and both are
 * built over this instance.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappedSequence implements Sequence {
    public final int kind;
    public final Function1 transform;
    public final Sequence source;

    public MappedSequence(Sequence sequence, Function1 transform, int kind) {
        this.kind = kind;
        // Both branches assign the same fields, so kind only matters in iterator().
        switch (kind) {
            case 1:
                this.source = sequence;
                this.transform = transform;
                return;
            default:
                this.source = sequence;
                this.transform = transform;
                return;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new MappedIterator(this);
            default:
                return new FunctionSequenceIterator(this);
        }
    }
}
