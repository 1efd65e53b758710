/*
 * Stateless singleton empty Kotlin sequence: iteration returns EmptyIterator.INSTANCE, and
 * dropping any n, without checking it, returns the same instance.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DroppableSequence {
    @NotNull
    public static final EmptySequence INSTANCE;

    static {
        EmptySequence emptySequence = new EmptySequence();
        INSTANCE = emptySequence;
    }

    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
