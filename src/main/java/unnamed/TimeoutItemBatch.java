/*
 * Batch of items split into primary, secondary and pending lists, with a timeout that defaults to
 * 5000 ms. The first constructor starts with mutable lists holding one primary item. The copy
 * constructor wraps the other batch's lists in read-only views, so later changes to that batch
 * still show through the copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimeoutItemBatch {

    public final List primaryItems;
    public final List secondaryItems;
    public final List pendingItems;
    public long timeoutMillis = 5000L;

    public TimeoutItemBatch(BatchItem item) {
        this.primaryItems = new ArrayList();
        this.secondaryItems = new ArrayList();
        this.pendingItems = new ArrayList();
        primaryItems.add(item);
    }

    public TimeoutItemBatch(TimeoutItemBatch other) {
        this.primaryItems = Collections.unmodifiableList(other.primaryItems);
        this.secondaryItems = Collections.unmodifiableList(other.secondaryItems);
        this.pendingItems = Collections.unmodifiableList(other.pendingItems);
        this.timeoutMillis = other.timeoutMillis;
    }
}
