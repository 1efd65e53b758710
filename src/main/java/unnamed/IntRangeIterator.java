/*
 * Int iterator over an inclusive progression from first to last in steps of step, empty from the
 * start when first is past last in the step's direction.
 */
package unnamed;

public final class IntRangeIterator extends IntIteratorBase {
    public int next;

    public boolean hasMore;
    public final int last;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.last = last;
        boolean z = true;
        if (step > 0) {
            if (first > last) z = false;
        } else z = first >= last;
        this.hasMore = z;

        this.next = z ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Example: 1 to 7 by 3 yields 1, 4, 7; at 7 hasMore clears, and a further call goes to
        // throwNoSuchElement.
        if (i == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
                return i;
            }
            CrashLogger.throwNoSuchElement();
            return 0;
        }
        this.next = this.step + i;
        return i;
    }
}
