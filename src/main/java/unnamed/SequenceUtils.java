/*
 * Static helpers that build Kotlin sequences either from a seed with a next function or from an
 * iterator.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceBase {
    public SequenceUtils() {
        super(0);
    }

    public static final Sequence generateSequence(final Function1 nextFunction, final Object seed) {
        nextFunction.getClass();
        // A null seed gives the empty sequence; the getClass call above throws
        // NullPointerException for a null nextFunction.
        return seed == null ? EmptySequence.INSTANCE : new ZipEntrySequence(new TaskDispatcher(seed, 26), nextFunction);
    }

    public static final ZipEntryIterable asSequence(final Iterator iterator) {
        iterator.getClass();
        return new ZipEntryIterable(new RecentContactSequence(iterator, 4));
    }

    public SequenceUtils(int i) {
        super(0);
    }
}
