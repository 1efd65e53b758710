/*
 * Read-only ListIterator view that forwards each movement and index query to a raw delegate and
 * casts the returned elements to String.
 */
package unnamed;

import java.util.ListIterator;

/**
 * A read-only list iterator that presents the elements of the wrapped iterator as strings.
 */
public final class StringListIterator implements ListIterator<String> {


    /**
     * Must be set before use, since every method except remove, set and add dereferences it.
     */
    public ListIterator delegate;

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public String next() {
        // A non-String element throws ClassCastException when it is read here, not when the
        // delegate is assigned. The same holds for previous.
        return (String) delegate.next();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public String previous() {
        return (String) delegate.previous();
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    /**
     * Unsupported operation.
     */
    @Override
    public void remove() {
        // Changes made through this view are refused, so the wrapped list cannot be altered
        // through it.
        throw new UnsupportedOperationException();
    }

    /**
     * Unsupported operation.
     */
    @Override
    public void set(String element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unsupported operation.
     */
    @Override
    public void add(String element) {
        throw new UnsupportedOperationException();
    }
}
