/*
 * Collects context elements with their saved values in two parallel arrays of fixed capacity, and
 * later hands each value back to its element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ResumeBatch {
    public final CoroutineContext context;
    public final Object[] values;
    public final ContextElement[] entries;
    public int size;

    public ResumeBatch(int size, CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.entries = new ContextElement[size];
    }

    public final void add(ContextElement entry, Object value) {
        // The value and its entry share the slot at size. An add past the capacity throws
        // ArrayIndexOutOfBoundsException before size grows.
        this.values[this.size] = value;
        int index = this.size;
        this.size = index + 1;
        this.entries[index] = entry;
    }

    public final void resumeAll(CoroutineContext context) {
        int size = entries.length;
        // Walking from the last slot back to the first restores the most recently added element
        // first.
        for (int i = size - 1; i >= 0; --i) {
            ContextElement entry = entries[i];
            entry.getClass();
            Object value = values[i];
            ((RestorableContextElement) entry).restore(value);
        }
    }
}
