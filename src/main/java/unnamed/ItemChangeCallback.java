/*
 * Callback contract reporting a single changed item or a changed range.
 */
package unnamed;

public interface ItemChangeCallback {
    void onItemChanged(int i);

    void onRangeChanged(int i, int i2);
}
