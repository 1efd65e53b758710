/*
 * Immutable pair of a TimePickerHelper value and an int index.
 */
package unnamed;

public final class IndexedItem {
    public final int index;
    public final TimePickerHelper value;

    public IndexedItem(TimePickerHelper value, int index) {
        this.index = index;
        this.value = value;
    }
}
