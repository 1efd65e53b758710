package unnamed;

/**
 * Immutable label entry that records its source, its index in that source, a count and the display
 * text.
 */
public final class IndexedLabelItem implements LabelItem {
    public final ItemSource owner;
    public final int index;
    public final String label;
    public final int count;

    /**
     * Parameter order is source, index, count, label, which differs from the field order, so check
     * call sites when editing.
     */
    public IndexedLabelItem(ItemSource itemSource, int i, int count, String label) {
        this.owner = itemSource;
        this.index = i;
        this.count = count;
        this.label = label;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getCount() {
        return this.count;
    }

    public final ItemSource getOwner() {
        return this.owner;
    }

    public final String getLabel() {
        return this.label;
    }
}
